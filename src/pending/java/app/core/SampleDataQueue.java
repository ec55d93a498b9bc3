/*
 * Stores a stream of sample bytes in a chain of fixed-size nodes, each backed by a pooled slice,
 * and reads them back one sample at a time. Writers call getWritableLength, copy into the write
 * node and then call advanceWritePosition, which moves to the next node once the current one is
 * full. Readers walk forward from readAllocationNode by absolute stream position, first parsing an
 * encryption header or a size prefix when the buffer asks for them. discardTo hands fully consumed
 * nodes from the front back to the allocator, and reset returns the whole chain. Every position is
 * an absolute stream offset, and each node covers the range from startPosition up to, but not
 * including, endPosition.
 */
package app.core;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Holds sample data in a linked list of {@link AllocationNode}s whose allocations come from a
 * {@link ResourcePool}.
 */
public class SampleDataQueue {

    /** Node from which sample data is read. */
    public AllocationNode readAllocationNode;
    /** Node to which sample data is written. */
    public AllocationNode writeAllocationNode;

    /** Represents the first node that still holds sample data. */
    public AllocationNode firstAllocationNode;
    /** Allocator from which we obtain node allocations. */
    public final ResourcePool allocator;
    /** The length of each allocation. */
    public final int allocationLength;
    /**
     * Absolute stream position of the next byte to write; it grows across nodes, and within this
     * class only reset sets it back to zero.
     */
    public long totalBytesWritten;

    /**
     * @param allocator The Allocator from which we'll obtain node allocations.
     */
    public SampleDataQueue(ResourcePool allocator) {
        this.allocator = allocator;
        // Every node spans exactly this many positions: if size() returned 1024, the first node
        // would cover 0 to 1023 and the next would start at 1024.
        this.allocationLength = allocator.size();

        scratch = new ParsableByteArray(32);
        // The first node starts with no allocation, because getWritableLength attaches one on the
        // first write, so all three node pointers can share it until then.
        firstAllocationNode = new AllocationNode(0, allocationLength);
        readAllocationNode = firstAllocationNode;
        writeAllocationNode = firstAllocationNode;
    }

    /**
     * Follows the nodes from {@code node} until the one that holds {@code pos}.
     *
     * @param node The first node with valid data to be read from the buffer.
     * @param pos The stream position of the byte to be read.
     * @return The AllocationNode from which forwards bytes should be read.
     */
    public static AllocationNode findAllocationNode(AllocationNode node, long pos) {
        // endPosition is exclusive: with nodes [0,1024) and [1024,2048), pos 1024 skips the first
        // node and stops on the second, so pos must fall inside a node reachable from node.
        while (pos >= node.endPosition) {
            node = node.next;
        }
        return node;
    }

    /**
     * Follows data in {@code buffer} until a node that doesn't hold the requested pos, then copies
     * {@code length} bytes from the node to {@code buffer}.
     *
     * @param node The first node with valid data to be read from the buffer.
     * @param pos The stream position of the byte to be read.
     * @param buffer The destination {@link ByteBuffer}.
     * @param length The number of bytes to read.
     * @return The AllocationNode from which forwards bytes should be read.
     */
    public static AllocationNode readToBuffer(
            AllocationNode node, long pos, ByteBuffer buffer, int length) {
        node = findAllocationNode(node, pos);

        while (length > 0) {
            // Copy only up to the end of the node: with node [0,1024), pos 1000 and length 100, 24
            // bytes come from here and the other 76 from the next node.
            int bytesRead = Math.min(length, (int) (node.endPosition - pos));
            buffer.put(
                    node.allocation.data, node.translateOffset(pos), bytesRead);
            length -= bytesRead;
            pos += bytesRead;
            // Step forward only when the node is used up, so the returned node is the one holding
            // the first byte after the read and can start the next call.
            if (pos == node.endPosition) {
                node = node.next;
            }
        }
        return node;
    }

    /**
     * Follows data in {@code buffer} until a node that doesn't hold the requested pos, then copies
     * {@code length} bytes from the node to the start of {@code target}.
     *
     * @param node The first node with valid data to be read from the buffer.
     * @param pos The stream position of the byte to be read.
     * @param target The destination byte array.
     * @param length The number of bytes to read.
     * @return The AllocationNode from which forwards bytes should be read.
     */
    public static AllocationNode readToArray(
            AllocationNode node, long pos, byte[] target, int length) {
        node = findAllocationNode(node, pos);

        int remaining = length;
        while (remaining > 0) {
            // length - remaining counts the bytes already copied, so each chunk lands right after
            // the previous one, starting at index 0 of target.
            int bytesToCopy = Math.min(remaining, (int) (node.endPosition - pos));
            System.arraycopy(
                    node.allocation.data,
                    node.translateOffset(pos),
                    target,
                    /* destPos= */ length - remaining,
                    bytesToCopy);
            remaining -= bytesToCopy;
            pos += bytesToCopy;
            if (pos == node.endPosition) {
                node = node.next;
            }
        }
        return node;
    }

    /**
     * Reused by the read methods for small header fields such as the 4-byte size prefix, the
     * signal byte and the subsample table.
     */
    public final ParsableByteArray scratch;


    /**
     * Discards the nodes that end at or before {@code absolutePosition}, returning their
     * allocations to the allocator.
     */
    public void discardTo(long absolutePosition) {
        // -1 means there is nothing to discard.
        if (absolutePosition == -1L) {
            return;
        }

        // Each node whose endPosition is at or below absolutePosition is freed: with nodes ending
        // at 1024 and 2048 and absolutePosition 1500, only the first is pushed back.
        AllocationNode currentAllocationNode = this.firstAllocationNode;
        // Move firstAllocationNode to point to the node at which the first byte after
        // absolutePosition is to be read.
        while (absolutePosition >= currentAllocationNode.endPosition) {
            allocator.push(currentAllocationNode.allocation);
            // detachNext clears the freed node's allocation and link and returns its successor,
            // which becomes the new head.
            firstAllocationNode = firstAllocationNode.detachNext();
            currentAllocationNode = firstAllocationNode;
        }

        // Don't leave the read node behind the first node.
        if (this.readAllocationNode.startPosition < currentAllocationNode.startPosition) {
            // Comparing start positions works because the nodes are contiguous and ordered, so a
            // read node already at or past the new head is kept.
            this.readAllocationNode = currentAllocationNode;
        }
    }


    public long getTotalBytesWritten() {
        return totalBytesWritten;
    }

    /**
     * Reads the sample but throws away the returned node, so readAllocationNode does not move;
     * readState is still advanced by readSampleData.
     */
    public void peekSampleData(DecoderInputBuffer2 buffer,
                               SampleStreamReader.ReadState readState){
        readSampleData(readAllocationNode, buffer, readState, scratch);
    }

    /**
     * Invoked after writing to a sample.
     */
    public final void advanceWritePosition(int amount) {
        // Moves on only when the total lands exactly on the node end; both append methods limit
        // amount with getWritableLength so that it lands there and never past it.
        totalBytesWritten += amount;
        if (totalBytesWritten == writeAllocationNode.endPosition) {
            writeAllocationNode = writeAllocationNode.next;
        }
    }

    /**
     * Reads the sample data into {@code buffer} and advances the read node.
     *
     * @param buffer       The buffer into which the sample should be read.
     * @param readState    The position and remaining size of the sample.
     */
    public void readSample(
            DecoderInputBuffer2 buffer,
            SampleStreamReader.ReadState readState) {
        // Unlike peekSampleData, this keeps the returned node, so the next read starts at the node
        // that holds the byte after this sample.
        readAllocationNode = readSampleData(readAllocationNode, buffer, readState, scratch);
    }


    /** Resets the instance to its initial state. */
    public void reset() {
        // If the head never got an allocation, recycleNode does nothing and the allocation is
        // already null, which initialize requires before it reuses the head at position 0.
        recycleNode(this.firstAllocationNode);
        this.firstAllocationNode.initialize(/* startPosition= */ 0, this.allocationLength);
        this.readAllocationNode = this.firstAllocationNode;
        this.writeAllocationNode = this.firstAllocationNode;
        this.totalBytesWritten = 0;
        this.allocator.recycle();
    }

    /** Moves the read node back to the first node. */
    public void rewindReadNode() {
        // Lets retained samples be read again from the oldest node that has not been discarded.
        readAllocationNode = firstAllocationNode;
    }

    /**
     * Reads up to {@code length} bytes from {@code input} into the write node.
     *
     * @param input The source of the data.
     * @param length The maximum number of bytes to append.
     * @param allowEndOfInput Whether -1 is returned instead of throwing at the end of input.
     * @return The number of bytes appended, or -1 at the end of input.
     * @throws EOFException If the input ends and {@code allowEndOfInput} is false.
     */
    public int appendFromInput(DataReader input, int length, boolean allowEndOfInput)
            throws EOFException, InterruptedIOException, ExtractorError.DecodeException, FileDataSource.DataSourceException, ContentDataSource.ContentDataSourceException, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
        // The request is clamped to the room left in the write node, so a single call never
        // crosses a node boundary and may append fewer than length bytes.
        length = getWritableLength(length);
        int bytesAppended = input.read(writeAllocationNode.allocation.data,
                writeAllocationNode.translateOffset(totalBytesWritten), length);
        // -1 from the reader marks the end of input, and in that case the write position stays
        // where it was.
        if (bytesAppended == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        advanceWritePosition(bytesAppended);
        return  bytesAppended;
    }

    /**
     * Appends data to the output stream.
     *
     * @param data A {@link ParsableByteArray} from which to read the data to append.
     * @param length The number of bytes to append.
     */
    public void appendFromBuffer(ParsableByteArray data, int length) {
        // Unlike appendFromInput, this loops until all bytes are copied: 300 bytes with 100 left
        // in the write node copy 100, move to the next node, then copy the other 200.
        while (length > 0) {
            int bytesAppended = getWritableLength(length);
            data.readBytes(writeAllocationNode.allocation.data,
                    writeAllocationNode.translateOffset(totalBytesWritten), bytesAppended);
            length -= bytesAppended;
            advanceWritePosition(bytesAppended);
        }
    }

    /**
     * Lazily gives the write node a pooled slice and links a fresh successor starting at its
     * endPosition, so advanceWritePosition always has a next node to move to.
     */
    public final int getWritableLength(int length) {
        if (writeAllocationNode.allocation == null) {
            writeAllocationNode.attachAllocation(allocator.acquire(),
                    new AllocationNode(writeAllocationNode.endPosition, allocationLength));
        }
        // Example: a node ending at 2048 with 2000 bytes written and length 100 returns 48.
        return Math.min(length, (int) (writeAllocationNode.endPosition - totalBytesWritten));
    }

    /**
     * Returns the node's allocations to the allocator and clears the node.
     */
    public final void recycleNode(AllocationNode node) {
        // A node that never received an allocation is skipped; otherwise setHead gets the node
        // while it still holds its allocation and link, because after detachNext getItem would
        // fail and next() would return null.
        if (node.allocation == null) {
            return;
        }
        allocator.setHead(node);
        node.detachNext();
    }

    /**
     * A node containing a single allocation.
     */
    public static final class AllocationNode implements ResourcePool.Node {

        /**
         * These two methods let the pool treat a chain of filled nodes as a sequence, and getItem
         * requires a non-null allocation.
         */
        @Override
        public ByteSlice getItem() {
            return Assertions.checkNotNull(allocation);
        }

        @Override
        public ResourcePool.Node next() {
            // The chain as seen by the pool stops at the first successor without an allocation,
            // such as the spare node linked after the write node.
            return next != null && next.allocation != null ? next : null;
        }

        /**
         * Start is inclusive and end is exclusive, always allocationLength apart as set by
         * initialize.
         */
        public long startPosition;
        public long endPosition;

        /**
         * Null until getWritableLength attaches a pooled slice, and null again after detachNext.
         */
        public ByteSlice allocation;

        public AllocationNode next;

        public AllocationNode(long startPosition, int allocationLength) {
            initialize(startPosition, allocationLength);
        }

        /** Clears the allocation and detaches the next node, returning it. */
        public AllocationNode detachNext() {
            allocation = null;
            AllocationNode temp = next;
            next = null;
            return temp;
        }

        public void attachAllocation(ByteSlice allocation, AllocationNode next) {
            this.allocation = allocation;
            this.next = next;
        }

        /**
         * Sets the node's position range. The node must not hold an allocation.
         */
        public void initialize(long startPosition, int allocationLength) {
            Assertions.checkState(allocation == null);
            this.startPosition = startPosition;
            this.endPosition = startPosition + allocationLength;
        }

        /**
         * Maps an absolute position to an index in the shared data array, using count as the
         * slice's base: startPosition 1024, count 4096 and position 1030 give 4102.
         */
        public int translateOffset(long absolutePosition) {
            return (int) (absolutePosition - startPosition) + allocation.count;
        }
    }

    /**
     * Reads one sample from readState.position: an encryption header if the buffer is encrypted,
     * then either the whole rest into data, or a 4-byte size, that many bytes into data and the
     * rest into supplementalData, advancing readState past every byte read.
     */
    public static AllocationNode readSampleData(AllocationNode node,
                                                  DecoderInputBuffer2 buffer,
                                                  SampleStreamReader.ReadState readState,
                                                  ParsableByteArray scratch) {
        if (buffer.isEncrypted()) {
            node = readEncryptionData(node, buffer, readState, scratch);
        }

        if (buffer.hasSupplementalData()) {
            // The first four bytes hold the size of the sample data.
            scratch.reset(4);
            node = readToArray(node, readState.position, scratch.getData(), 4);
            int parserSampleSize = scratch.readUnsignedInt();

            // Example: remaining 110 with a size prefix of 100 uses 4 plus 100 bytes and leaves 6
            // for supplementalData.
            readState.position += 4;
            readState.remaining -= 4;
            buffer.ensureSpaceForWrite(parserSampleSize);
            node = readToBuffer(node, readState.position, buffer.data, parserSampleSize);
            readState.position += parserSampleSize;
            readState.remaining -= parserSampleSize;

            buffer.setSampleSize(readState.remaining);
            node =
                    readToBuffer(
                            node, readState.position, buffer.supplementalData, readState.remaining);

        } else {
            // Read the sample data into the buffer.
            buffer.ensureSpaceForWrite(readState.remaining);
            node = readToBuffer(node, readState.position, buffer.data, readState.remaining);
        }
        return node;
    }

    /**
     * Parses the header at readState.position into buffer.cryptoInfo and then removes its length
     * from readState, so the sample body read next starts right after it.
     */
    public static AllocationNode readEncryptionData(
            AllocationNode node, DecoderInputBuffer2 buffer, SampleStreamReader.ReadState readState, ParsableByteArray scratch) {
        long offset = readState.position;

        // Read the signal byte: the top bit flags subsample encryption, the rest is the
        // initialization vector size.
        scratch.reset(1);
        node = readToArray(node, offset, scratch.getData(), 1);
        offset += 1;
        byte signalByte = scratch.getData()[0];
        // Example: signal byte 0x88 turns subsample encryption on with an 8-byte IV, while 0x10
        // means a 16-byte IV and no subsample table.
        boolean subsampleEncryption = (signalByte & 0x80) != 0;
        int ivSize = signalByte & 0x7F;

        // Read the initialization vector.
        CryptoInfoHolder cryptoInfo = buffer.cryptoInfo;
        if (cryptoInfo.iv == null) {
            cryptoInfo.iv = new byte[16];
        } else {
            // Zero-out the array because not all bytes are overwritten in readToArray.
            Arrays.fill(cryptoInfo.iv, (byte) 0);
        }
        // The IV array holds 16 bytes, so any larger size is refused, and a shorter IV leaves the
        // trailing bytes zero from the fill above.
        if (ivSize > cryptoInfo.iv.length) {
            throw new IllegalStateException("Invalid initialization vector size: " + ivSize);
        }
        node = readToArray(node, offset, cryptoInfo.iv, ivSize);
        offset += ivSize;

        // Read the subsample count and subsample sizes. If not using subsample encryption, this is the
        // complete subsample information.
        int subsampleCount;
        if (subsampleEncryption) {
            scratch.reset(2);
            node = readToArray(node, offset, scratch.getData(), 2);
            offset += 2;
            subsampleCount = scratch.readUnsignedShort();
        } else {
            subsampleCount = 1;
        }

        int[] clearDataSizes = cryptoInfo.numBytesOfClearData;
        // The existing arrays are reused when they hold at least subsampleCount entries, so any
        // entries past subsampleCount keep old values.
        if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
            clearDataSizes = new int[subsampleCount];
        }
        int[] encryptedDataSizes = cryptoInfo.numBytesOfEncryptedData;
        if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
            encryptedDataSizes = new int[subsampleCount];
        }

        if (subsampleEncryption) {
            // Each entry is a 2-byte clear size followed by a 4-byte encrypted size, so 3
            // subsamples need 18 bytes.
            int subsampleDataLength = 6 * subsampleCount;
            scratch.reset(subsampleDataLength);
            node = readToArray(node, offset, scratch.getData(), subsampleDataLength);
            offset += subsampleDataLength;
            scratch.setPosition(0);
            for (int i = 0; i < subsampleCount; i++) {
                clearDataSizes[i] = scratch.readUnsignedShort();
                encryptedDataSizes[i] = scratch.readUnsignedInt();
            }
        } else {
            clearDataSizes[0] = 0;
            // Without subsamples everything after the header is encrypted: remaining 500 with a
            // 17-byte header (signal byte plus a 16-byte IV) gives 483 encrypted bytes and 0 clear
            // bytes.
            encryptedDataSizes[0] = readState.remaining - (int) (offset - readState.position);
        }

        TrackOutput.EncryptionParams encryptionParams =
                Util.castNonNull(readState.encryptionParams);
        // The arrays may be longer than subsampleCount, so the count says how many entries are
        // valid.
        cryptoInfo.setSampleData(
                subsampleCount,
                clearDataSizes,
                encryptedDataSizes,
                encryptionParams.key,
                cryptoInfo.iv,
                encryptionParams.mode,
                encryptionParams.encryptedBlocks,
                encryptionParams.clearBlocks);

        // Update the read positions.
        int bytesRead = (int) (offset - readState.position);
        // offset minus position is the header length: a signal byte, an 8-byte IV, a 2-byte count
        // and one 6-byte entry take 17 bytes off remaining.
        readState.position += bytesRead;
        readState.remaining -= bytesRead;
        return node;
    }

}
