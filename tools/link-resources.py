#!/usr/bin/env python3
"""Links the app's resources with those of its AARs by Debian's aapt (v1, against API 29's
framework-res.apk): writes R for the app and each library package, and the resource package that
Robolectric loads. Also puts each AAR's classes on the class path (Maven leaves AARs off it).
Run by Maven in generate-sources, after maven-dependency-plugin has listed the AARs."""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def listed(name):
    path = os.path.join(target, name)
    with open(path) as f:
        text = f.read().strip()
    return [p for p in text.split(os.pathsep) if p]


def unpack_classes(jar, into):
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            if entry.endswith(".class"):
                z.extract(entry, into)


def rewrite(text, in_values):
    """aapt v1 reads aapt2 syntax only in part: rewrite copies of the AARs' res."""
    if in_values:
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(src, dst):
    for folder in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) >= 30:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if name.endswith(".xml"):
                with open(s, encoding="utf-8") as f:
                    text = rewrite(f.read(), folder.startswith("values"))
                with open(d, "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copyfile(s, d)


def unpack_aar(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(target, "aar", name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out + ".tmp")
        if os.path.isdir(os.path.join(out + ".tmp", "res")):
            copy_res(os.path.join(out + ".tmp", "res"), os.path.join(out, "res"))
        for keep in ("AndroidManifest.xml", "R.txt", "classes.jar", "libs"):
            p = os.path.join(out + ".tmp", keep)
            if os.path.exists(p):
                os.makedirs(out, exist_ok=True)
                shutil.move(p, os.path.join(out, keep))
        os.makedirs(out, exist_ok=True)
        shutil.rmtree(out + ".tmp")
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            unpack_classes(jar, classes_dir)
    return out


def main():
    aars = listed("aars.txt")
    test_aars = [a for a in listed("test-aars.txt") if a not in aars]
    res_dirs, packages = [], []
    for aar in aars:
        out = unpack_aar(aar, os.path.join(target, "classes"))
        if os.path.isdir(os.path.join(out, "res")):
            res_dirs.append(os.path.join(out, "res"))
        rtxt = os.path.join(out, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    for aar in test_aars:
        unpack_aar(aar, os.path.join(target, "test-classes"))

    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    app_res = os.path.join(root, "src", "main", "res")
    assets = os.path.join(root, "src", "main", "assets")
    r_dir = os.path.join(target, "generated-sources", "r")
    os.makedirs(r_dir, exist_ok=True)
    apk = os.path.join(target, "app.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", manifest]
    for d in ([app_res] if os.path.isdir(app_res) else []) + res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(sorted(set(packages))), "-J", r_dir, "-F", apk]
    subprocess.run(cmd, check=True)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.zalnetra.finance\n"
                % (apk, manifest))


if __name__ == "__main__":
    try:
        main()
    except subprocess.CalledProcessError as e:
        sys.exit(e.returncode)
