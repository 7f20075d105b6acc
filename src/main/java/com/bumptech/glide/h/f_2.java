package com.bumptech.glide.h;

import android.support.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps another {@link java.io.InputStream} and limits the amount of data that can be read from the
 * wrapped {@link java.io.InputStream} after {@link java.io.InputStream#mark(int)} until
 * {@link java.io.InputStream#reset()}.
 */
public class f_2 extends FilterInputStream {
  // Stores the number of bytes allowed to be read until the current mark is invalidated.
  // If it is MIN_VALUE, the stream has not been marked and all data can be read. If it is 0,
  // no more data may be read.
  private int a = Integer.MIN_VALUE;

  /**
   * @param in The {@link java.io.InputStream} to wrap.
   */
  public f_2(@NonNull InputStream in) {
    super(in);
  }

  /**
   * Returns the maximum number of bytes that can be read/skipped, or -1 if no more data may be
   * read. If the limit is {@link Integer#MIN_VALUE} or not less than {@code byteCount},
   * {@code byteCount} is returned. Otherwise the max number of bytes allowed is returned.
   *
   * @param byteCount The number of bytes to check the limit for.
   */
  private long f(long byteCount) {
    if (a == 0) {
      return -1;
    } else if (a == Integer.MIN_VALUE || byteCount <= a) {
      return byteCount;
    } else {
      return a;
    }
  }

  /**
   * Subtracts byteCount from the current mark limit if necessary.
   *
   * @param byteCount The number of bytes read.
   */
  private void g(long byteCount) {
    if (a != Integer.MIN_VALUE && byteCount != -1) {
      a -= byteCount;
    }
  }

  /**
   * Returns the minimum of the wrapped {@link java.io.InputStream}'s
   * {@link java.io.InputStream#available()} method or the remaining bytes in the mark limit.
   */
  @Override
  public int available() throws IOException {
    return a == Integer.MIN_VALUE ? super.available() : Math.min(a, super.available());
  }

  @Override
  public synchronized void mark(int readlimit) {
    super.mark(readlimit);
    a = readlimit;
  }

  /**
   * {@inheritDoc}
   *
   * <p>After the limit has been reached, this method will return -1 until {@link #reset()} is called.
   */
  @Override
  public int read() throws IOException {
    if (f(1L) == -1) {
      return -1;
    } else {
      int b = super.read();
      g(1L);
      return b;
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    a = Integer.MIN_VALUE;
  }

  /**
   * {@inheritDoc}
   *
   * <p>If the limit has been reached, this method immediately returns 0 until {@link #reset()} is
   * called.
   */
  @Override
  public long skip(long byteCount) throws IOException {
    long toSkip = f(byteCount);
    if (toSkip == -1) {
      return 0;
    } else {
      long skipped = super.skip(toSkip);
      g(skipped);
      return skipped;
    }
  }

  /**
   * {@inheritDoc}
   *
   * <p>If the limit has been reached, this method returns -1 until {@link #reset()} is called.
   */
  @Override
  public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int toRead = (int) f(byteCount);
    if (toRead == -1) {
      return -1;
    } else {
      int read = super.read(buffer, byteOffset, toRead);
      g(read);
      return read;
    }
  }
}
