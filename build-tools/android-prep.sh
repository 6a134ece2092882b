#!/usr/bin/env bash
# android-prep.sh: run by maven-antrun-plugin in the `initialize` phase, so one mvn call does everything.
#   1. copies SRC_DIR less the files named in EXCLUDES (not-compiling.txt) into BUILD_DIR/sources, the
#      tree that kapt, kotlinc and javac compile, and src/test/java less the EXCLUDES lines that start
#      with src/test/java/ into BUILD_DIR/test-sources;
#   2. explodes every AAR listed by dependency:build-classpath (type aar): classes.jar + libs/*.jar go
#      into target/classes (compile/runtime-scope AARs) or target/test-classes (test-only AARs);
#   3. packages the app's res/ plus every AAR's res/ with Debian's aapt into a resources apk, generates
#      R.java for the app package, the SDK's com.belvevia.gateway and every AAR package, and compiles
#      the R classes into target/classes;
#   4. writes com/android/tools/test_config.properties (binary resources mode) into target/test-classes
#      so Robolectric finds the apk, manifest, assets and package.
# usage: android-prep.sh BUILD_DIR MAIN_AAR_LIST ALL_AAR_LIST MANIFEST RES_DIR ASSETS_DIR APP_PACKAGE SRC_DIR EXCLUDES
set -euo pipefail
build=$1; main_list=$2; all_list=$3
manifest=$4; res=$5; assets=$6; pkg=$7; src=$8; excludes=$9
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
R_PACKAGES=com.belvevia.gateway
aar_dir=$build/aar

# ---- the sources that compile
tests=$(dirname "$src")/../test/java
rm -rf "$build/sources" "$build/test-sources"; mkdir -p "$build/sources" "$build/test-sources"
cp -r "$src/." "$build/sources/"
[ -d "$tests" ] && cp -r "$tests/." "$build/test-sources/"
n_out=0
if [ -f "$excludes" ]; then
  while IFS= read -r line; do
    f=${line%%[[:space:]]*}
    case "$f" in
      ''|'#'*) continue ;;
      src/test/java/*) rm -f "$build/test-sources/${f#src/test/java/}" ;;
      *) rm -f "$build/sources/$f" ;;
    esac
    n_out=$((n_out+1))
  done < "$excludes"
fi
echo "android-prep: $n_out source files left out (not-compiling.txt)"

# Start every build from empty class dirs: kapt must see target/classes (the AAR classes live there), so a
# stale X_Factory.class from the previous build would make Dagger skip regenerating X_Factory.
rm -rf "$build/classes" "$build/test-classes"
mkdir -p "$aar_dir" "$build/classes" "$build/test-classes"

split_list() { tr ':' '\n' < "$1" | grep -E '\.aar$' || true; }
mapfile -t main_aars < <(split_list "$main_list")
mapfile -t all_aars < <(split_list "$all_list")

explode() { # $1 = aar path, $2 = classes destination
  local aar=$1 dest=$2 name d
  name=$(basename "$aar" .aar)
  d=$aar_dir/$name
  if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null || true
    # aapt (v1) does not know aapt2's short <id name="x"/> tag: rewrite it in the unpacked copy
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$d/.stamp"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    # META-INF is kept: Kotlin needs META-INF/*.kotlin_module to find top-level functions in a class dir
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  return 0
}

declare -A is_main=()
for a in "${main_aars[@]}"; do is_main[$a]=1; explode "$a" "$build/classes"; done
n_test=0
for a in "${all_aars[@]}"; do
  [ -n "${is_main[$a]:-}" ] && continue
  explode "$a" "$build/test-classes"; n_test=$((n_test+1))
done
echo "android-prep: ${#main_aars[@]} AARs -> target/classes, $n_test test-only AARs -> target/test-classes"

# ---- resources: app res first (highest priority), then each main AAR's res in Maven's dependency order
s_args=(-S "$res"); pkgs=("$R_PACKAGES")
for a in "${main_aars[@]}"; do
  d=$aar_dir/$(basename "$a" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    s_args+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
gen=$build/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
a_args=(); [ -d "$assets" ] && a_args=(-A "$assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${s_args[@]}" "${a_args[@]}" \
  -I "$FRAMEWORK_RES" -J "$gen" --extra-packages "$extra" \
  -F "$build/resources.ap_"
echo "android-prep: aapt packaged $(( ${#s_args[@]} / 2 )) res dirs; R for $pkg + ${#pkgs[@]} other packages"
javac -nowarn -encoding UTF-8 --release 17 -d "$build/classes" $(find "$gen" -name '*.java')

# ---- Robolectric test config (binary resources mode)
cfg=$build/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$cfg")" "$build/merged-assets"
[ -d "$assets" ] && cp -r "$assets/." "$build/merged-assets/"
cat > "$cfg" <<CFG
android_merged_manifest=$manifest
android_merged_assets=$build/merged-assets
android_resource_apk=$build/resources.ap_
android_custom_package=$pkg
CFG
echo "android-prep: wrote $cfg"
