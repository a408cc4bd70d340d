#!/usr/bin/env bash
# Unpacks the AARs Maven copied into target/ (classes into target/classes, res into target/aars/NAME)
# and runs aapt over the app's and the AARs' resources to make R and target/resources.ap_.
set -euo pipefail
base=$1; framework=$2
t=$base/target
mkdir -p "$t/classes" "$t/aars" "$t/test-aar-classes" "$t/generated-sources/r"
unpack() { # aar, dir for classes
    local name; name=$(basename "$1" .aar)
    local dir=$t/aars/$name
    [ -d "$dir" ] && [ "$dir" -nt "$1" ] && return 0
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        # unzip exits 11 when a jar has no META-INF to leave out
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
    return 0
}
for aar in "$t"/aar-files/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/test-aar-files/*.aar; do [ -f "$aar" ] && unpack "$aar" "$t/test-aar-classes"; done

inputs=("$base/src/main/AndroidManifest.xml" "$base/src/main/res")
[ -d "$base/src/main/assets" ] && inputs+=("$base/src/main/assets")
ap=$t/resources.ap_
if [ -f "$ap" ] && [ -z "$(find "${inputs[@]}" "$t/aars" -newer "$ap" -print -quit)" ]; then
    exit 0
fi
args=(-S "$base/src/main/res")
pkgs=()
for aar in "$t"/aar-files/*.aar; do
    dir=$t/aars/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" -J "$t/generated-sources/r" -F "$ap" "${assets[@]}" "${args[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
