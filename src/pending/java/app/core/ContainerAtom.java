/*
 * Parses a little-endian chunked byte stream into a tree of typed items. parseContainer reads each
 * child's type and size, limits the buffer to that child's extent, and either recurses for a
 * nested container or hands the bytes to createAtom. After each child it restores position and
 * limit. A track id taken from the latest stream-header child is passed to later format children,
 * so child order in the stream decides which track each format belongs to. findChild then picks a
 * parsed child by its exact class.
 */
package app.core;

import com.google.common.collect.ImmutableList;

public final class ContainerAtom implements TypedItem {
    public final int type;
    public final ImmutableList children;

    public ContainerAtom(int type, ImmutableList children) {
        this.type = type;
        this.children = children;
    }

    public static TypedItem createAtom(int type, int trackId, ParsableByteArray data) {
        switch (type) {
            case 1718776947:
                return FormatAtom.parse(trackId, data);
            case 1751742049:
                return HeaderAtom.parse(data);
            case 1752331379:
                return StreamHeaderAtom.parse(data);
            case 1852994675:
                return NameAtom.parse(data);
            default:
                break;
        }
        // Unrecognised types give null, and parseContainer drops them without failing.
        return null;
    }

    public static ContainerAtom parseContainer(int type, ParsableByteArray input) {
        ImmutableList.Builder atomsBuilder = new ImmutableList.Builder();
        // The value -2 is the track id passed to any format child that appears before a
        // stream-header child.
        int trackId = -2;
        int endPosition = input.limit();
        // At least 9 bytes must remain, so a trailing bare 8-byte header with no body is never
        // read.
        while (input.bytesLeft() > 8) {
            int childAtomType = input.readLittleEndianInt();
            int childAtomSize = input.readLittleEndianInt();
            // The size counts from just after the 8-byte header. A child whose header starts at 12
            // with size 56 has its body end at 20 + 56 = 76.
            int nextAtomPosition = input.getPosition() + childAtomSize;
            // Narrowing the limit keeps a child parser, or the recursive call, from reading into
            // the next sibling.
            input.setLimit(nextAtomPosition);
            TypedItem atom = null;
            // nested container: parse its children recursively
            if (childAtomType == 1414744396) {
                int containerType = input.readLittleEndianInt();
                atom = parseContainer(containerType, input);
            } else {
                atom = createAtom(childAtomType, trackId, input);
            }
            if (atom != null) {
                if (atom.getType() == 1752331379) {
                    trackId = ((StreamHeaderAtom) atom).getTrackId();
                }
                atomsBuilder.add(atom);
            }
            // Jumping to the recorded end skips any bytes a child parser left unread, and
            // resetting the limit widens the buffer again for the next sibling.
            input.setPosition(nextAtomPosition);
            input.setLimit(endPosition);
        }
        return new ContainerAtom(type, atomsBuilder.build());
    }

    public TypedItem findChild(Class clazz) {
        int size = children.size();
        for (int i = 0; i < size; i++) {
            TypedItem item = (TypedItem) children.get(i);
            // The class must match exactly, so a subclass instance does not count as a match. When
            // several children match, the first one wins.
            if (item.getClass() == clazz) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int getType() {
        return type;
    }
}
