package com.bumptech.glide.h;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Wraps an existing {@link java.io.InputStream} instance, but catches exceptions thrown on reads
 * and skips and does not re-throw them. Instead, the last exception is stored and can be retrieved
 * with {@link #m()}. Instances are pooled.
 */
public class c_2 extends InputStream {
  private static final Queue<c_2> a = Util.createQueue(0);
  private InputStream b;
  private IOException c;

  c_2() {
  }

  @NonNull
  public static c_2 a(@NonNull InputStream toWrap) {
    c_2 result;
    synchronized (a) {
      result = a.poll();
    }
    if (result == null) {
      result = new c_2();
    }
    result.b(toWrap);

    return result;
  }

  @Override
  public int available() throws IOException {
    return b.available();
  }

  void b(@NonNull InputStream toWrap) {
    this.b = toWrap;
  }

  @Override
  public void close() throws IOException {
    b.close();
  }

  @Nullable
  public IOException m() {
    return c;
  }

  @Override
  public void mark(int readlimit) {
    b.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return b.markSupported();
  }

  public void n() {
    c = null;
    b = null;
    synchronized (a) {
      a.offer(this);
    }
  }

  /**
   * {@inheritDoc}
   *
   * @return {@code -1} if an exception occurs in {@link java.io.InputStream#read(byte[])}.
   */
  @Override
  public int read(byte[] buffer) {
    int read;
    try {
      read = b.read(buffer);
    } catch (IOException e) {
      c = e;
      read = -1;
    }
    return read;
  }

  @Override
  public synchronized void reset() throws IOException {
    b.reset();
  }

  /**
   * @return {@code 0} if an exception occurs in {@link java.io.InputStream#skip(long)}.
   */
  @Override
  public long skip(long n) {
    long skipped;
    try {
      skipped = b.skip(n);
    } catch (IOException e) {
      c = e;
      skipped = 0;
    }
    return skipped;
  }

  /**
   * @return {@code -1} if an exception occurs in {@link java.io.InputStream#read(byte[], int, int)}.
   */
  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) {
    int read;
    try {
      read = b.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      c = e;
      read = -1;
    }
    return read;
  }

  /**
   * @return {@code -1} if an exception occurs in {@link java.io.InputStream#read()}.
   */
  @Override
  public int read() {
    int read;
    try {
      read = b.read();
    } catch (IOException e) {
      c = e;
      read = -1;
    }
    return read;
  }
}
