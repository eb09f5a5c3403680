#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build>/aar, puts their classes on the class path, and links
# the app's resources with every AAR's res using Debian's aapt (v1): R classes and the resource apk.
set -euo pipefail
T=$1; FRAMEWORK=$2
BASE=$(cd "$(dirname "$0")/../../.." && pwd)
cd "$BASE"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES_ARGS=(); PACKAGES=(com.dev.module.course.common com.dev.module.course.student com.dev.module.course.teacher com.dev.module.course.play com.dev.module.aom.resource)
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir="$T/aar/$name"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    # aapt v1 rejects <id name=".."/> and a format on an android: attr inside a declare-styleable,
    # and knows no android:lStar
    find "$dir/res" -name 'values*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>##g' {} + 2>/dev/null || true
  fi
  dest="$T/classes"; case "$name" in monitor-*|espresso-*) dest="$T/test-classes";; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"; done
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case "$name" in cardview-*|monitor-*|espresso-*) ;; *) [ -n "$pkg" ] && PACKAGES+=("$pkg");; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res -S Module-Resource/src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.apk" \
  --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.apk
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.taltato.course
PROPS
