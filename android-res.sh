#!/usr/bin/env bash
# Android step of the Maven build, run by exec-maven-plugin at generate-sources, after
# maven-dependency-plugin:build-classpath wrote the resolved .aar paths to $T/aars.txt.
#   $T/generated-sources/java/   <- src/main/java less the paths in the exclusion list, plus stubs/java
#   $T/classes/                  <- classes.jar (+ libs/*.jar) of every AAR, unpacked
#   $T/generated-sources/aapt/   <- R.java for the app package and every library package
#   $T/resources.ap_             <- aapt-compiled resources, assets, binary manifest (Robolectric)
#   $T/test-classes/com/android/tools/test_config.properties  <- tells Robolectric where they are
# Arguments: the output folder (default target) and the exclusion list (default build-exclude.txt;
# "none" compiles every source).
set -euo pipefail
cd "$(dirname "$0")"
APP_PACKAGE=com.zoho.dashboards
# packages of the tree that have an R class of their own besides the app's
EXTRA_PACKAGES=com.zoho.aplusdashboards:com.zoho.maps.zmaps_bean:com.zoho.maps.zmaps_sdk:com.zoho.zanalytics:com.zoho.accounts.externalframework
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
T=${1:-$PWD/target}
EXCLUDE=${2:-$PWD/build-exclude.txt}
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK_RES" ] || {
  echo "android-res.sh: needs Debian packages: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

# sources: everything under src/main/java and stubs/java but the listed paths (blank lines and # comments skipped)
rm -rf "$T/generated-sources/java"
mkdir -p "$T/generated-sources/java"
cp -r src/main/java/. "$T/generated-sources/java/"
[ -d stubs/java ] && cp -r stubs/java/. "$T/generated-sources/java/"
n=0
if [ "$EXCLUDE" != none ] && [ -f "$EXCLUDE" ]; then
  while IFS= read -r line || [ -n "$line" ]; do
    line=${line%%#*}; line=$(echo "$line" | xargs)
    [ -n "$line" ] || continue
    rm -rf "$T/generated-sources/java/$line"; n=$((n+1))
  done < "$EXCLUDE"
fi
echo "android-res.sh: $n source paths left out ($EXCLUDE)"

rm -rf "$T/aar-x" "$T/generated-res" "$T/generated-sources/aapt"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-res/values" "$T/generated-sources/aapt" \
         "$T/test-classes/com/android/tools"
resdirs=(); assets=(); pkgs=()
[ -d src/main/res ] && resdirs+=(src/main/res)        # first -S wins: app overrides libraries
[ -d src/main/assets ] && assets+=(-A src/main/assets)
# JavaScript assets from the npm registry, never kept in git: topojson.js and turf.min.js (JSUtils),
# d3-hierarchy.v1.min.js (ZChart). Fetched once per output folder (npm's cache serves later builds).
if [ ! -f "$T/js-assets/d3-hierarchy.v1.min.js" ]; then
  command -v npm >/dev/null || { echo "android-res.sh: needs npm for the JavaScript assets" >&2; exit 1; }
  rm -rf "$T/npm" && mkdir -p "$T/npm" "$T/js-assets"
  (cd "$T/npm" && npm pack --silent --prefer-offline topojson-client@3.1.0 @turf/turf@6.5.0 d3-hierarchy@1.1.9 >/dev/null)
  tar xzf "$T/npm/topojson-client-3.1.0.tgz" -O package/dist/topojson-client.min.js > "$T/js-assets/topojson.js"
  tar xzf "$T/npm/turf-turf-6.5.0.tgz" -O package/turf.min.js > "$T/js-assets/turf.min.js"
  tar xzf "$T/npm/d3-hierarchy-1.1.9.tgz" -O package/dist/d3-hierarchy.min.js > "$T/js-assets/d3-hierarchy.v1.min.js"
fi
[ -d "$T/js-assets" ] && assets+=(-A "$T/js-assets")
IFS=: read -ra aars < "$T/aars.txt" || true   # (no trailing newline)
i=0
for aar in "${aars[@]}"; do
  i=$((i+1)); d="$T/aar-x/$(printf %02d $i)-$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (such as core-ktx extensions) by its module file
    [ -f "$jar" ] && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$T/classes" >/dev/null 2>&1 || true; }
  done
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  if [ -d "$d/res" ]; then
    resdirs+=("$d/res")
    # AAR resources are written for aapt2; make their values XML acceptable to aapt (v1):
    #  <id name="x"/>                          -> <item type="id" name="x"/>
    #  <attr format="float" name="android:y"/> -> <attr name="android:y"/>  (no redefinition of framework attrs)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"( */)?>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  fi
  # a library gets its own R class if it has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
pkgs+=(${EXTRA_PACKAGES//:/ })

# aapt (v1) cannot resolve @id/x used before its @+id/x (aapt2 can; material's layouts rely
# on it): pre-declare every @+id found in app and library resources.
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_]+' --include='*.xml' "${resdirs[@]}" || true; } | sort -u \
    | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$T/generated-res/values/aapt1_ids.xml"
resdirs+=("$T/generated-res")
res=(); for r in "${resdirs[@]}"; do res+=(-S "$r"); done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/aapt" \
  -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "android-res.sh: ${#aars[@]} AARs, ${#pkgs[@]} library R classes, $(( ${#assets[@]} / 2 )) asset dirs"
