#!/usr/bin/env python3
"""Resource step of the Maven build (run by exec-maven-plugin at generate-sources).

Arguments: <project dir> <target dir> <AAR class path from maven-dependency-plugin>.
1. Unzips each AAR, puts its classes.jar and libs/*.jar into target/classes.
2. Rewrites the AARs' res/ so that Debian's aapt (v1, API 29 framework) can link them.
3. Runs aapt once over the app's res and every AAR's res, with the AARs' and the
   app's assets merged: R.java for the app, the resource apk and the manifest
   that Robolectric reads.
4. Writes each library's R from its R.txt with the app's values (but for the
   library R classes that src/main/java already holds).
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

renamed = set()
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.welleto.cybermealticket'


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', out))


def unzip_aar(aar, dest, classes):
    stamp = os.path.join(dest, '.stamp')
    mtime = '%s %s' % (os.path.getmtime(aar), os.path.getmtime(__file__))
    if os.path.exists(stamp) and open(stamp).read() == mtime:
        return
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jars = [os.path.join(dest, 'classes.jar')]
    libs = os.path.join(dest, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if (name.endswith('.class') and not name.startswith('META-INF/')) or name.endswith('.kotlin_module'):
                        z.extract(name, classes)
    open(stamp, 'w').write(mtime)


def fix_values(text, attrs, macros):
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    text = re.sub(r'<item type="id" name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<macro\s+name="[^"]+">[^<]*</macro>', '', text)

    def styleable(m):
        body = m.group(0)
        body = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r'<attr \1', body)
        body = re.sub(r'(<attr\s+name="android:\w+")\s+format="[^"]*"', r'\1', body)
        return re.sub(r'<attr\s+name="android:(\w+)"', lambda a: a.group(0) if a.group(1) in attrs
                      else renamed.add(a.group(1)) or '<attr name="android_%s"' % a.group(1), body)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in attrs else '', text)
    return text


def fix_res(src, dest, attrs, macros):
    shutil.rmtree(dest, ignore_errors=True)
    for folder in sorted(os.listdir(src)):
        v = re.search(r'-v(\d+)', folder)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder))
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            out = os.path.join(dest, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith('values'):
                text = fix_values(text, attrs, macros)
            else:
                text = re.sub(r'\s+android:(\w+)="[^"]*"',
                              lambda m: m.group(0) if m.group(1) in attrs else '', text)
            open(out, 'w', encoding='utf-8').write(text)


def type_pins(res_dirs):
    """aapt v1 wants type 1 to be attr or empty; the attr ids that public.xml pins are type 3,
    so every other type gets a public type id too, leaving type 1 empty."""
    first = {}
    for d in res_dirs:
        for folder in sorted(os.listdir(d)):
            kind = folder.split('-')[0]
            for f in sorted(os.listdir(os.path.join(d, folder))):
                if kind != 'values':
                    first.setdefault(kind, f.split('.')[0])
                    continue
                text = open(os.path.join(d, folder, f), encoding='utf-8').read()
                for m in re.finditer(r'<(\w[\w-]*)\s+(?:[^>]*?\s)?name="([^"]+)"[^>]*?(?:type="(\w+)")?', text):
                    tag, name, typed = m.group(1), m.group(2), m.group(3)
                    kind2 = typed or {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                    if kind2 in ('declare-styleable', 'public', 'item', 'flag', 'enum', 'eat-comment', 'skip'):
                        continue
                    if tag == 'attr' and ':' in name:
                        continue
                    first.setdefault(kind2, name)
    public = set()
    for d in res_dirs:
        p = os.path.join(d, 'values', 'public.xml')
        if os.path.exists(p):
            public.update(re.findall(r'type="(\w+)"', open(p, encoding='utf-8').read()))
            taken = set(int(i, 16) >> 16 & 0xff for i in re.findall(r'id="(0x[0-9a-fA-F]+)"', open(p, encoding='utf-8').read()))
    out, next_id = [], 2
    for kind in sorted(first):
        if kind in public:
            continue
        while next_id in taken:
            next_id += 1
        out.append('    <public type="%s" name="%s" id="0x7f%02x0000"/>\n' % (kind, first[kind], next_id))
        next_id += 1
    return ''.join(out)


def parse_r(path):
    """(type, name) -> value text, from aapt's R.java."""
    text = open(path, encoding='utf-8').read()
    text = re.sub(r'/\*.*?\*/', '', text, flags=re.S)
    values = {}
    for cls in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
        for f in re.finditer(r'public static final int(\[\])? (\w+)\s*=\s*(\{.*?\}|[^;]+);', cls.group(2), re.S):
            values[(cls.group(1), f.group(2))] = (f.group(1) or '', ' '.join(f.group(3).split()))
    return values


def write_library_r(package, r_txt, values, gen):
    classes = {}
    for line in open(r_txt, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) < 3:
            continue
        rtype, name = parts[1], parts[2]
        key = (rtype, name)
        if key not in values and rtype == 'styleable':
            key = (rtype, name.replace('_android_', '_android_', 1))
        if key in values:
            arr, value = values[key]
            classes.setdefault(rtype, []).append('        public static final int%s %s = %s;' % (arr, name, value))
    out = os.path.join(gen, *package.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for rtype, lines in sorted(classes.items()):
            f.write('    public static final class %s {\n%s\n    }\n' % (rtype, '\n'.join(lines)))
        f.write('}\n')


def main():
    project, target, aar_path = sys.argv[1], sys.argv[2], sys.argv[3] if len(sys.argv) > 3 else ''
    classes = os.path.join(target, 'classes')
    gen = os.path.join(target, 'generated-sources', 'r')
    work = os.path.join(target, 'aars')
    os.makedirs(classes, exist_ok=True)
    attrs = framework_attrs()
    aars = [a for a in aar_path.split(os.pathsep) if a.endswith('.aar')]
    own_r = set()
    for root, _, files in os.walk(os.path.join(project, 'src', 'main', 'java')):
        if 'R.java' in files:
            own_r.add(os.path.relpath(root, os.path.join(project, 'src', 'main', 'java')).replace(os.sep, '.'))

    libs = []
    macros = {}
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(work, name)
        unzip_aar(aar, dest, classes)
        res = os.path.join(dest, 'res')
        if os.path.isdir(res):
            for folder in os.listdir(res):
                if folder.startswith('values'):
                    for f in os.listdir(os.path.join(res, folder)):
                        text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                        for m in re.finditer(r'<macro\s+name="([^"]+)">([^<]*)</macro>', text):
                            macros[m.group(1)] = m.group(2).strip()
        libs.append((name, dest))

    res_dirs = [os.path.join(project, 'src', 'main', 'res')]
    packages = []
    ids = set()
    for name, dest in libs:
        manifest = os.path.join(dest, 'AndroidManifest.xml')
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(dest, 'res-fixed')
            fix_res(res, fixed, attrs, macros)
            res_dirs.append(fixed)
        if os.path.exists(os.path.join(dest, 'R.txt')) and package not in own_r and package != APP_PACKAGE:
            packages.append((package, os.path.join(dest, 'R.txt')))
    for d in res_dirs:
        for root, _, files in os.walk(d):
            for f in files:
                if f.endswith('.xml'):
                    ids.update(re.findall(r'@\+?id/(\w+)', open(os.path.join(root, f), encoding='utf-8').read()))
    ids_dir = os.path.join(target, 'res-ids')
    pins = type_pins(res_dirs)
    os.makedirs(os.path.join(ids_dir, 'values'), exist_ok=True)
    with open(os.path.join(ids_dir, 'values', 'ids.xml'), 'w') as f:
        f.write('<resources>\n%s%s%s</resources>\n' % (''.join('    <item type="id" name="%s"/>\n' % i for i in sorted(ids)), pins,
                ''.join('    <attr name="android_%s" format="float"/>\n' % a for a in sorted(renamed))))
    res_dirs.append(ids_dir)

    merged = os.path.join(target, 'merged')
    os.makedirs(merged, exist_ok=True)
    shutil.copy(os.path.join(project, 'src', 'main', 'AndroidManifest.xml'), os.path.join(merged, 'AndroidManifest.xml'))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    assets = os.path.join(merged, 'assets')  # the libraries' assets, then the app's over them, as Android's build merges them
    shutil.rmtree(assets, ignore_errors=True)
    for d in [os.path.join(dest, 'assets') for _, dest in libs] + [os.path.join(project, 'src', 'main', 'assets')]:
        if os.path.isdir(d):
            shutil.copytree(d, assets, dirs_exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(merged, 'AndroidManifest.xml'), '-I', FRAMEWORK, '-J', gen, '-F', apk]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.stderr.write(result.stderr)
        sys.exit('aapt failed')

    values = parse_r(os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java'))
    for package, r_txt in packages:
        write_library_r(package, r_txt, values, gen)

    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(merged, 'AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
