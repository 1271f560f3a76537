package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads: it hands each lookup to the app module's mapper, which
 * in turn brings in the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app module's mapper is added here; the library mappers are reached through its
    // dependency list.
    addMapper(new com.lantetia.lormera.DataBinderMapperImpl());
  }
}
