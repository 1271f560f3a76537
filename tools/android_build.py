#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks the classes of every aar in target/aars into target/classes.
2. Rewrites what Debian's aapt v1 (API 29) can't read in the aars' resources, then runs aapt on
   the app's and the libraries' resources: R.java for the app and every library package, and
   target/resources.ap_, which Robolectric loads through com/android/tools/test_config.properties.
   aapt v1 has no navigation resource type: res/navigation/*.xml are compiled as xml resources and
   the app's R gets a navigation class with the same ids.
3. Compiles each src/main/cpp/<name>/ into target/native/lib<name>.so for this machine with gcc,
   linked against the Debian library NATIVE_LIBS names (the tests' java.library.path).
"""
import os, re, shutil, subprocess, sys, zipfile

base, framework = sys.argv[1], sys.argv[2]
target = os.path.join(base, 'target')


# Old support-library names that SmartRefreshLayout 2.1.0 is compiled against, and their androidx
# classes (what Jetifier does, for the names that library uses).
SUPPORT_TO_ANDROIDX = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
]


def jetify(data):
    """Rewrites the support-library names in a class file's constant pool."""
    if b'android/support/' not in data:
        return data
    count = int.from_bytes(data[8:10], 'big')
    out, i, index = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old.encode(), new.encode())
            out.append(bytes([1]) + len(text).to_bytes(2, 'big') + text)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + sizes[tag]])
            i += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)


def unzip_classes(jar_bytes_or_path, classes):
    with zipfile.ZipFile(jar_bytes_or_path) as jar:
        for entry in jar.namelist():
            if entry.endswith('/') or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', entry):
                continue
            dest = os.path.join(classes, entry)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            data = jar.read(entry)
            if entry.endswith('.class') and not entry.startswith('android/support/'):
                data = jetify(data)
            with open(dest, 'wb') as f:
                f.write(data)


# Framework attributes newer than aapt's API 29 that libraries declare in their styleables: they
# become local attributes named so that the R field keeps its name (Styleable_android_lStar).
NEW_FRAMEWORK_ATTRS = {'lStar': 'float'}


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    for attr, fmt in NEW_FRAMEWORK_ATTRS.items():
        text = re.sub(r'<attr name="android:%s"\s*/>' % attr, '<attr name="android_%s" format="%s"/>' % (attr, fmt), text)
        text = re.sub(r'\s+android:%s="[^"]*"' % attr, '', text)
        text = re.sub(r'<item name="android:%s">[^<]*</item>' % attr, '', text)

    def drop_format(m):
        return re.sub(r'\s+format="[^"]*"', '', m.group(0))
    return re.sub(r'<attr\s[^>]*name="android:[^"]+"[^>]*>', drop_format, text)


def rewrite_xml(text):
    text = re.sub(r'"@id/', '"@+id/', text)
    for attr in NEW_FRAMEWORK_ATTRS:
        text = re.sub(r'\s+android:%s="[^"]*"' % attr, '', text)
    return text


def unpack_aars():
    classes = os.path.join(target, 'classes')
    res_root = os.path.join(target, 'aar-res')
    shutil.rmtree(res_root, ignore_errors=True)
    packages, res_dirs = [], []
    aar_dir = os.path.join(target, 'aars')
    for name in sorted(os.listdir(aar_dir)):
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            entries = aar.namelist()
            if 'classes.jar' in entries:
                with aar.open('classes.jar') as jar:
                    unzip_classes(jar, classes)
            for entry in entries:
                if entry.startswith('libs/') and entry.endswith('.jar'):
                    with aar.open(entry) as jar:
                        unzip_classes(jar, classes)
            manifest = aar.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = [e for e in entries if e.startswith('res/') and not e.endswith('/')]
            if not res:
                continue
            out = os.path.join(res_root, name[:-4])
            for entry in res:
                folder = entry.split('/')[1]
                version = re.search(r'-v(\d+)$', folder)
                if version and int(version.group(1)) > 29:
                    continue
                data = aar.read(entry)
                if entry.endswith('.xml'):
                    text = data.decode('utf-8')
                    text = rewrite_values(text) if folder.startswith('values') else rewrite_xml(text)
                    data = text.encode('utf-8')
                dest = os.path.join(out, entry)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                with open(dest, 'wb') as f:
                    f.write(data)
            if package not in packages:
                packages.append(package)
            res_dirs.append(os.path.join(out, 'res'))
    return packages, res_dirs


def stage_app_res():
    """The app's res with navigation/ moved into xml/; returns the navigation graph names."""
    res = os.path.join(target, 'app-res')
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree(os.path.join(base, 'src', 'main', 'res'), res)
    graphs = []
    nav = os.path.join(res, 'navigation')
    if os.path.isdir(nav):
        os.makedirs(os.path.join(res, 'xml'), exist_ok=True)
        for name in sorted(os.listdir(nav)):
            shutil.move(os.path.join(nav, name), os.path.join(res, 'xml', name))
            graphs.append(name[:-4])
        os.rmdir(nav)
    return res, graphs


def add_navigation_class(r_dir, graphs):
    path = os.path.join(r_dir, 'com', 'lantetia', 'lormera', 'R.java')
    with open(path) as f:
        text = f.read()
    fields = ''.join('        public static final int %s = xml.%s;\n' % (g, g) for g in graphs)
    text = text.rstrip()[:-1] + '    public static final class navigation {\n' + fields + '    }\n}\n'
    with open(path, 'w') as f:
        f.write(text)


def run_aapt(packages, res_dirs):
    app_res, graphs = stage_app_res()
    r_dir = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-J', r_dir, '-F', apk, '-I', framework,
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
           '--extra-packages', ':'.join(p for p in packages if p != 'com.lantetia.lormera')]
    for res in [app_res] + res_dirs:
        if os.path.isdir(res):
            cmd += ['-S', res]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    add_navigation_class(r_dir, graphs)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.abspath(apk))


# The pkg-config package each native library hands its work on to.
NATIVE_LIBS = {'jmidisynthesizer': 'fluidsynth', 'fn-lib': 'sox'}


def build_native():
    java_home = os.environ.get('JAVA_HOME') or os.path.dirname(os.path.dirname(os.path.realpath(shutil.which('javac'))))
    out = os.path.join(target, 'native')
    os.makedirs(out, exist_ok=True)
    for name, package in NATIVE_LIBS.items():
        src = os.path.join(base, 'src', 'main', 'cpp', name)
        flags = subprocess.run(['pkg-config', '--cflags', '--libs', package], check=True,
                               capture_output=True, text=True).stdout.split()
        sources = sorted(os.path.join(src, f) for f in os.listdir(src) if f.endswith('.c'))
        subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I', os.path.join(java_home, 'include'),
                        '-I', os.path.join(java_home, 'include', 'linux'), '-o',
                        os.path.join(out, 'lib%s.so' % name)] + sources + flags, check=True)


run_aapt(*unpack_aars())
build_native()
