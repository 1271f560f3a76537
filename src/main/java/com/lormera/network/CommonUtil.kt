/*
 * Reads the first type argument of an object's direct superclass.
 */
package com.lormera.network

import java.lang.reflect.ParameterizedType

object CommonUtil {

    //获取父类的第一个泛型参数类型
    fun <T> getClass(t: Any): Class<T> {
        var superclass = t.javaClass
        val genericSuperclass = superclass.genericSuperclass
        // Fails with ClassCastException unless the direct superclass is parameterized.
        val parameterized = genericSuperclass as ParameterizedType
        return parameterized.actualTypeArguments[0] as Class<T>
    }

}
