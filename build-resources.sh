#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the support-library AARs that
# maven-dependency-plugin copied to target/aar, puts their classes into the class output, and
# runs Debian's aapt over src/main/res and the AARs' res/ to make com.renvivel.appnav.R and the
# resource package that Robolectric loads (test_config.properties).
set -euo pipefail
target=${1:-target}
base=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar-x"
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aar-x/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    # androidx.test:monitor comes with Robolectric: tests only (surefire adds target/test-libs)
    out="$target/classes"
    case "$name" in *.monitor-*|*.espresso-*) out="$target/test-libs" ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
common=(--auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml"
    -S "$base/src/main/res" "${res_args[@]}" -I "$framework")

# Debian's aapt writes every R.java to the top of -J, so each package's R is made by a run of
# its own; the resource ids come out the same in each run.
aapt package -f "${common[@]}" "${assets[@]}" -F "$target/resources.ap_"
for pkg in com.renvivel.appnav "${packages[@]}"; do
    tmp=$(mktemp -d)
    aapt package "${common[@]}" --custom-package "$pkg" -J "$tmp"
    dest="$target/generated-sources/r/${pkg//.//}"
    mkdir -p "$dest"
    mv "$tmp/R.java" "$dest/R.java"
    rm -rf "$tmp"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.renvivel.appnav
EOF
