#!/bin/bash
# Compiles the resources of the app and of every unpacked AAR into one resources APK and
# writes R for the app package, the widget package and each library package.
# Usage: aapt.sh <AAR files dir> <unpacked AAR dir> <generated source dir> <target dir>
set -e
AAR_FILES=$1 AAR_DIR=$2 GEN=$3 TARGET=$4
for aar in "$AAR_FILES"/*.aar; do
    dir="$AAR_DIR/$(basename "$aar" .aar)"
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir" && touch "$dir/.unpacked"
    fi
done
mkdir -p "$GEN" "$TARGET/test-classes/com/android/tools"
RES=(-S src/main/res)
PACKAGES=com.brinedor.weather.widget
for dir in "$AAR_DIR"/*/; do
    if [ -d "$dir/res" ]; then
        RES+=(-S "$dir/res")
        PACKAGES+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" \
    --extra-packages "$PACKAGES" -F "$TARGET/resources.ap_"
# Robolectric reads the compiled resources through this file on the test class path.
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.brinedor.weather.widget.elegance
PROPS
# AIDL interfaces (src/main/aidl) to Java next to R.
if [ -d src/main/aidl ]; then
    find src/main/aidl -name 'I*.aidl' -print0 | xargs -0 aidl --lang=java -I src/main/aidl -o "$GEN"
fi
