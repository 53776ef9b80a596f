#!/usr/bin/env bash
# Copies src/main/java into the staged source folder, leaving out the files named in not-in-build.txt
# (one path under src/main/java a line, then " # reason").
#   usage: stage-sources.sh BASEDIR STAGEDIR
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
# STAGE_ALL=1 stages every file (to see all compile errors at once)
[ -n "${STAGE_ALL:-}" ] || sed -e 's/[[:space:]]*#.*//' -e '/^[[:space:]]*$/d' "$BASE/not-in-build.txt" \
  | while read -r f; do rm -f "$OUT/$f"; done
echo "stage-sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) source files in the build"
