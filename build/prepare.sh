#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs' classes onto the class paths, makes the R classes
# and the resource package with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/main-src
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/generated-test-resources/config/com/android/tools

unpack() { # $1 aar, $2 class folder
  local name dir
  name=$(basename "$1" .aar); dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$1")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j" && rm -rf META-INF/MANIFEST.MF)
    done
    if [ -d "$dir/res" ]; then # what aapt 1 rejects in resources made by aapt2
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' \( -path '*/layout*' -o -path '*/xml*' \) -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  echo "$dir"
}

RES=(-S src/main/res)
PKGS=ru.pelraro.ads:ru.pelraro.csat:com.vk.qr
for a in $T/aars/main/*.aar; do
  d=$(unpack "$a" $T/classes)
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    PKGS=$PKGS:$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
for a in $T/aars/test/*.aar; do unpack "$a" $T/test-classes >/dev/null; done

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_ -A src/main/assets --extra-packages "$PKGS"

cat > $T/generated-test-resources/config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.my.mail
PROPS
