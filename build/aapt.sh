#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes.jar into the build's classes, res/ handed to aapt),
# then has Debian's aapt make R from src/main/res and the AARs' res, and the resource package that
# Robolectric loads (named in com/android/tools/test_config.properties on the test class path).
set -euo pipefail
t=$(realpath --relative-to=. "${1:-target}")
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar
res_args=()
aar_pkgs=()
for aar in $t/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d=$t/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    # aapt reads <item type="id">, not the newer <id> tag
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes 'androidx/*' 'com/*' 'me/*' 'rx/*' 'butterknife/*' 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # each AAR's code reads its own R class
  aar_pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
for aar in $t/test-aars/*.aar; do
  n=$(basename "$aar" .aar)
  [ -f "$t/aars/$n.aar" ] && continue
  d=$t/aar/$n
  if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -qo "$aar" -d "$d"; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/test-classes 'androidx/*' 2>/dev/null || true
done
app_pkgs=com.quanonix.ticket.common:com.norrerel.watlas:com.norrerel.watlas.commonui:com.norrerel.watlas.weex:com.alibaba.aliweex:com.taobao.uikit.res:com.prisaro.movie.shawshank
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.ap_ \
  --extra-packages "$app_pkgs:$(IFS=:; echo "${aar_pkgs[*]}")"
mkdir -p $t/assets && cp -r src/main/assets/. $t/assets/
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(pwd)/$t/app.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/$t/assets
android_custom_package=com.quanonix.ticket
P
