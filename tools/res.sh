#!/bin/bash
# Regenerates R (aapt over src/main/res and the libraries' res) without compiling; holds a lock
# so that tools/check.sh never reads a half-written R.
top=$(cd "$(dirname "$0")/.." && pwd)
cd $top && flock -x /tmp/app-res.lock mvn -q -B -o -pl app generate-sources 2>&1 | grep -vE '^\[0m|nothing matches overlay' | tail -20
