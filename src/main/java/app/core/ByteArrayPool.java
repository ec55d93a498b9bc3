/*
 * Reuses byte arrays up to a total size limit in bytes. Two lists hold the same arrays: one sorted
 * by length for best-fit lookup, one in return order for eviction. Every method is synchronized,
 * so both lists and the byte count change together.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按大小和最近使用顺序缓存byte数组的池
 */
public class ByteArrayPool
{
    public final List mBuffersByLastUse = new ArrayList();
    /**
     * Kept sorted by ascending length through binary-search insertion.
     */
    public final List mBuffersBySize = new ArrayList( 64 );
    /**
     * 当前缓存大小，单位是字节
     */
    public int mCurrentSize = 0;
    /**
     * 最大缓存，单位是字节
     */
    public final int mSizeLimit;

    /**
     * 按长度比较byte数组
     */
    public static final Comparator BUF_COMPARATOR = new Comparator()
    {
        public int compareBySize( byte[] lhs, byte[] rhs )
        {
            return lhs.length - rhs.length;
        }

        @Override
        public int compare( Object object, Object object1 )
        {
            return compareBySize( (byte[]) object, (byte[]) object1 );
        }
    };

    public ByteArrayPool( int sizeLimit )
    {
        mSizeLimit = sizeLimit;
    }

    public synchronized byte[] getBuffer( int len )
    {
        for( int i = 0; i < mBuffersBySize.size(); i++ )
        {
            byte[] buffer = (byte[]) mBuffersBySize.get( i );
            // The first match is the smallest array that fits, but it may be longer than asked.
            // With 100 and 500 held, a request for 200 returns the 500-byte array.
            if( buffer.length >= len )
            {
                mCurrentSize -= buffer.length;
                mBuffersBySize.remove( i );
                mBuffersByLastUse.remove( buffer );
                return buffer;
            }
        }
        // A new array is not counted in the pool until it is returned.
        return new byte[len];
    }

    public synchronized void returnBuffer( byte[] buf )
    {
        //如果超过最大放置的大小，则不丢进内存里头了
        if( buf == null || buf.length > mSizeLimit )
            return;
        mBuffersByLastUse.add( buf );
        int pos = Collections.binarySearch( mBuffersBySize, buf, BUF_COMPARATOR );
        // binarySearch returns -(insertionPoint) - 1 when there is no match, so this recovers the
        // slot that keeps the list sorted.
        if( pos < 0 )
            pos = -pos - 1;
        mBuffersBySize.add( pos, buf );
        mCurrentSize += buf.length;
        //释放
        trimToSize();
    }

    /**
     * 当前大小超过最大大小时，按最早使用的顺序进行移除
     */
    public final synchronized void trimToSize()
    {
        while( mCurrentSize > mSizeLimit )
        {
            // The earliest-returned array is evicted first; list removal matches arrays by
            // identity.
            byte[] buf = (byte[]) mBuffersByLastUse.remove( 0 );
            mBuffersBySize.remove( buf );
            mCurrentSize -= buf.length;
        }
    }
}
