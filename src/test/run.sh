#!/bin/sh
# Runs the built jar as a user does and compares what it prints.
passed=0
failed=0
check() {
    expected=$1
    shift
    actual=$(java -jar target/CrypticInterop-1.0.jar "$@")
    if [ "$actual" = "$expected" ]; then
        passed=$((passed + 1))
    else
        failed=$((failed + 1))
        echo "FAIL: '$*' printed '$actual', expected '$expected'"
    fi
}
check false
check true open-sesame
check false open-sesam
# Maven may leave colour codes with no newline, so the summary starts a line of its own.
printf '\n%s passed, %s failed\n' "$passed" "$failed"
[ "$failed" -eq 0 ]
