#!/usr/bin/env bash
# Sources step of the Maven build: copies src/main/java into <dest>, leaving out every path listed in
# build/excluded.txt (files that don't compile yet). Both kotlinc and javac compile from <dest>.
#   build/include.sh <basedir> <dest>
set -euo pipefail
BASE=${1:?basedir}; DEST=${2:?dest}
rm -rf "$DEST"; mkdir -p "$DEST"
cp -r "$BASE/src/main/java/." "$DEST/"
{ grep -v '^\s*\(#\|$\)' "$BASE/build/excluded.txt" || true; } | while read -r f; do rm -rf "$DEST/$f"; done
echo "include.sh: $(find "$DEST" -name '*.java' -o -name '*.kt' | wc -l) source files included"
