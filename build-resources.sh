#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the AARs' classes where javac and the tests see them,
# has Debian's aapt compile the app's and the AARs' resources into R classes and a resource apk,
# and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")"
T=${T:-target}
rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/test-config/com/android/tools
res=() pkgs=()
for f in $T/aar-files/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aars/$(basename "$f" .aar)
    [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
for aar in $T/aars/*/; do
    name=$(basename "$aar")
    [ -f "$aar/classes.jar" ] && (cd $T/classes && unzip -qo "../aars/$name/classes.jar")
    for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && (cd $T/classes && unzip -qo "../../$jar"); done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        cp -r "$aar/res" "$T/aar-res/$name"
        # aapt v1 reads no <id name="x"/> (AAPT2 syntax)
        find "$T/aar-res/$name" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$T/aar-res/$name")
    fi
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.evmenix.appprocesos
PROPS
