#!/usr/bin/env python3
"""What Jetifier does in an Android build, for the one type the app needs: rewrites the old
support library's Fragment (android.support.v4.app.Fragment) to AndroidX's
(androidx.fragment.app.Fragment) in the constant pools of the class files given, a folder of
classes or a jar, in place. ARouter 1.5.2 (its processor and its api) knows only the old type.

Usage: jetify.py <folder-or-jar>...
"""
import os
import sys
import zipfile

OLD = [b'android/support/v4/app/Fragment', b'android.support.v4.app.Fragment']
NEW = [b'androidx/fragment/app/Fragment', b'androidx.fragment.app.Fragment']
# Bytes each constant-pool tag holds after it (UTF8, 1, is read by its length).
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4,
         18: 4, 19: 2, 20: 2}


def jetify(data):
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], 'big')
            text = data[pos + 3:pos + 3 + length]
            for old, new in zip(OLD, NEW):
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + SIZES[tag]]
            pos += 1 + SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    out += data[pos:]
    return bytes(out)


def main(paths):
    for path in paths:
        if os.path.isdir(path):
            for folder, _, files in os.walk(path):
                for name in files:
                    if name.endswith('.class'):
                        file = os.path.join(folder, name)
                        with open(file, 'rb') as f:
                            data = f.read()
                        with open(file, 'wb') as f:
                            f.write(jetify(data))
        else:
            with zipfile.ZipFile(path) as jar:
                entries = [(info, jar.read(info)) for info in jar.infolist()]
            with zipfile.ZipFile(path, 'w', zipfile.ZIP_DEFLATED) as jar:
                for info, data in entries:
                    jar.writestr(info, jetify(data) if info.filename.endswith('.class') else data)


if __name__ == '__main__':
    main(sys.argv[1:])
