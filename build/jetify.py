"""Rewrites Support Library class names to their AndroidX names inside a class file, as Android's
Jetifier does for libraries still built against android.support (SmartRefreshLayout 2.0.5,
ARouter 1.5.2, RoundedImageView): only the names in MAP (and android.support.annotation) are
changed, in the constant pool's UTF-8 entries, so class names, descriptors, signatures and
reflection strings all follow."""
import re, struct

MAP = {
    "android/support/v4/view/NestedScrollingParent": "androidx/core/view/NestedScrollingParent",
    "android/support/v4/view/NestedScrollingParentHelper": "androidx/core/view/NestedScrollingParentHelper",
    "android/support/v4/view/NestedScrollingChild": "androidx/core/view/NestedScrollingChild",
    "android/support/v4/view/NestedScrollingChildHelper": "androidx/core/view/NestedScrollingChildHelper",
    "android/support/v4/view/ScrollingView": "androidx/core/view/ScrollingView",
    "android/support/v4/view/ViewCompat": "androidx/core/view/ViewCompat",
    "android/support/v4/view/ViewPager": "androidx/viewpager/widget/ViewPager",
    "android/support/v4/widget/NestedScrollView": "androidx/core/widget/NestedScrollView",
    "android/support/v4/content/ContextCompat": "androidx/core/content/ContextCompat",
    "android/support/v4/app/ActivityCompat": "androidx/core/app/ActivityCompat",
    "android/support/v4/app/ActivityOptionsCompat": "androidx/core/app/ActivityOptionsCompat",
    "android/support/v4/app/Fragment": "androidx/fragment/app/Fragment",
    "android/support/v7/widget/RecyclerView": "androidx/recyclerview/widget/RecyclerView",
    "android/support/design/widget/AppBarLayout": "com/google/android/material/appbar/AppBarLayout",
    "android/support/design/widget/CoordinatorLayout": "androidx/coordinatorlayout/widget/CoordinatorLayout",
}
_NAMES = sorted(MAP, key=len, reverse=True)
_RX = re.compile((r"(android[/.]support[/.]annotation[/.])|(%s)(?=$|[;$<.])" %
                  "|".join(re.escape(n).replace("/", "[/.]") for n in _NAMES)).encode())


def _sub(m):
    """Works on the entry's bytes (modified UTF-8): the names are ASCII."""
    if m.group(1):
        sep = m.group(1)[7:8]
        return b"androidx" + sep + b"annotation" + sep
    old = m.group(2).decode()
    new = MAP[old.replace(".", "/")]
    return (new.replace("/", ".") if "." in old else new).encode()


def jetify(data):
    """Returns the class file with the mapped names rewritten (unchanged when none occurs)."""
    if b"android/support/" not in data and b"android.support." not in data:
        return data
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            new = _RX.sub(_sub, data[pos + 3:pos + 3 + length])
            out.append(bytes([1]) + struct.pack(">H", len(new)) + new)
            pos += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
                    17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b"".join(out)
