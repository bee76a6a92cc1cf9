#!/usr/bin/env bash
# Resource step of the build (run by maven-antrun at generate-sources, argument: the project's folder).
# Unpacks each AAR, puts its classes.jar on the class path (target/classes), makes its res readable by Debian's
# aapt 1, then compiles the app's and the libraries' res into target/resources.ap_ with R for every package,
# and writes the file through which Robolectric finds the manifest and the resources.
set -euo pipefail
base="$1"; target="$base/target"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
for aar in "$target"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir="$target/aar/$name"
  [ -e "$dir/.unpacked" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$dir/.unpacked"
done
mkdir -p "$target/aar-test"
for aar in "$target"/aar-test-files/*.aar; do
  [ -e "$aar" ] && unzip -q -o "$aar" -d "$target/aar-test/$(basename "$aar" .aar)"
done
for dir in "$target"/aar/*/; do
  [ -f "$dir/classes.jar" ] && [ ! -e "$dir/.classes" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' \
    && { unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" || true; } && touch "$dir/.classes"
done
res=(); pkgs=()
for dir in "$target"/aar/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.zalrelin.screen
PROPS
