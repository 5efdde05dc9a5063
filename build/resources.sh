#!/usr/bin/env bash
# Unpacks the library AARs that Maven copied to target/aars, compiles the app's and the
# libraries' resources with Debian's aapt (R classes for the libraries, the resources .ap_ with
# the assets) and tells Robolectric where the manifest, resources and package are.
# Usage: resources.sh TARGET_DIR (called by Maven in generate-sources)
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars unpacked=$target/aar gen=$target/generated-sources/r
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-libs"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  case $name in
    # Robolectric's own AARs: their classes go on Surefire's class path
    monitor|espresso-idling-resource) cp "$dir/classes.jar" "$target/test-libs/$name.jar"; continue ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  if [ -d "$dir/res" ]; then
    # forms that aapt v1 rejects
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
      -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A "$root/src/main/assets" \
  --extra-packages "$extra" \
  -F "$target/app.ap_" -J "$gen"
# the first commit's R.java stays the app's R class
rm -f "$gen/mocklocation/gpsfakelocation/fakegps/gpsemulator/gpsjoystick/changemylocation/R.java"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation
EOF
