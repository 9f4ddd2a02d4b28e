#!/usr/bin/env bash
# Unpacks each AAR in $1/aar: its classes (classes.jar and libs/*.jar) into $1/classes, its
# manifest and res into $1/aar-res/<name>. aapt v1 does not read <id name="x"/>, which some AARs'
# values hold, so each is rewritten to <item type="id" name="x"/>. ARouter's api classes and
# its processor (in $1/processor) are jetified (build/jetify.py), as an Android build does.
set -euo pipefail
target=$1
rm -rf "$target/aar-res"
mkdir -p "$target/aar-res" "$target/classes"
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-res/$name"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir" -x 'jni/*'
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF'
    done
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
done
python3 "$(dirname "$0")/jetify.py" "$target/classes/com/alibaba/android/arouter" "$target"/processor/arouter-compiler-*.jar
