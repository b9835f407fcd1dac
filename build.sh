#!/bin/bash
# Run by Maven before compiling: copies src/main/java and stubs/app into
# target/src, compiles the app's and the AARs' resources with Debian's aapt into R classes, and writes
# Robolectric's test config.
set -e
cd "$(dirname "$0")"
out=$PWD/target
rm -rf $out/src; mkdir -p $out/src $out/generated-sources/r $out/classes $out/aarx
cp -r src/main/java/. $out/src/
[ -d stubs/app ] && cp -r stubs/app/. $out/src/
res=(-S src/main/res); pkgs=(com.welsalia.common com.welsalia.base)
for f in $out/aar/*.aar; do
  d=$out/aarx/$(basename "$f" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    if [ -d "$d/res" ]; then
      # aapt2 writes ids as <id name=".."/>, a tag that aapt does not know
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
      # aapt wants an id defined before a layout refers to it
      find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  [ -f "$d/classes.jar" ] && (cd $out/classes && unzip -qo "$d/classes.jar" 2>/dev/null || true)
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f --auto-add-overlay --non-constant-id -m -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r \
  --extra-packages "$extra" -F $out/resources.ap_
mkdir -p $out/classes/com/android/tools
cat > $out/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.altetec.lucky
P
