#!/bin/sh
# Runs Debian's aapt (aapt1, API 29 framework) over the app's res and every AAR's res:
# writes R.java for the app's package, each AAR's package and the extra R packages the code imports,
# the resource apk (with the app's assets), and the test_config.properties through which Robolectric loads them.
# Usage: aapt.sh <unpacked AAR dir> <target dir> <extra R packages, colon-separated>
set -e
aars=$1; target=$2; extra=$3
root=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aapt-res
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
dirs="-S $root/src/main/res"
packages=$extra
for aar in "$aars"/*/; do
  [ -d "$aar/res" ] || continue
  name=$(basename "$aar")
  cp -r "$aar/res" "$work/$name"
  # aapt1 reads neither <id name=".."/> in values files nor the API 31 attribute android:lStar. The styleable keeps a
  # slot named android_lStar (an app attr), so the libraries' R.styleable.ColorStateListItem_android_lStar exists.
  find "$work/$name" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/' -e '/android:lStar/d' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  # aapt1 wants an id declared before a layout refers to it: let each reference declare it.
  find "$work/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  dirs="$dirs -S $work/$name"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  packages="$packages:$pkg"
done
# The app's assets (src/main/assets) go into the apk as well.
assets=; [ -d "$root/src/main/assets" ] && assets="-A $root/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" $dirs $assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.torvirio.app
PROPS
