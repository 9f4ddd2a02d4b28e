/*
 * Asks a list of image header parsers, in order, for an image's type or orientation, reading from
 * an InputStream, a ByteBuffer or a file descriptor rewinder. Each public entry point wraps its
 * source in a reader object (h_2 for type, g_2 for orientation) that restores the source after
 * every parser. It then hands that reader to h or d, which return the first answer that is not
 * unknown. All parsers share the same source, so this restore step is what lets a later parser
 * start from the same place as the first.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import util.ByteBufferCloser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Utility methods for using {@link com.bumptech.glide.load.ImageHeaderParser}s to obtain metadata
 * about image resources.
 */
public final class a_2 {

  /**
   * Reads an image type through one parser; each implementation is responsible for restoring the
   * shared source afterwards.
   */
  public interface h_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }

  public interface g_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  public static ImageHeaderParser.ImageType f(
      final List<ImageHeaderParser> parsers,
      final InputStream is,
      final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream returns UNKNOWN at once, without consulting any parser.
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // wrap the stream if mark/reset is not supported so that the entire contents don't get consumed.
    InputStream bufferedStream = is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool);
    // Mark up to 5 MB so each parser can read the header and reset the stream.
    final int maxBytesToRead = 1024 * 5 * 1024;
    // The mark limit is 5,242,880 bytes (1024 * 5 * 1024). The reader resets to this point after
    // each parser, so a parser that reads past the limit may leave the stream unable to reset.
    bufferedStream.mark(maxBytesToRead);
    final InputStream finalIs = bufferedStream;
    h_2 imageTypeReader = new h_2() {
      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getType(finalIs);
        } finally {
          // This sits in finally so the stream is reset even when getType throws; the exception
          // still propagates and stops the search in h.
          finalIs.reset();
        }
      }
    };
    return h(parsers, imageTypeReader);
  }


  public static ImageHeaderParser.ImageType g(
      final List<ImageHeaderParser> parsers,
      final ByteBuffer byteBuffer)
      throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    h_2 imageTypeReader = new h_2() {
      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
          try {
              return parser.getType(byteBuffer);
          } finally {
              // This runs after every parser, including one that throws, so each parser is called
              // only after the same ByteBufferCloser.rewind step.
              ByteBufferCloser.rewind(byteBuffer);
          }
      }
    };
    return h(parsers, imageTypeReader);
  }


  public static int b(
      final List<ImageHeaderParser> parsers,
      final InputStream is,
      final ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    final InputStream finalIs;
    if (!is.markSupported()) {
      finalIs = new RecyclableBufferedInputStream(is, byteArrayPool);
    } else {
      finalIs = is;
    }

    // Mark up to 5 MB so each parser can read the header and reset the stream.
    final int maxBytesToRead = 1024 * 5 * 1024;
    finalIs.mark(maxBytesToRead);

    g_2 orientationReader =
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(finalIs, byteArrayPool);
            } finally {
                finalIs.reset();
            }
          }
        };
    return d(parsers, orientationReader);
  }


  public static int c(
      final List<ImageHeaderParser> parsers,
      final ByteBuffer byteBuffer,
      final ArrayPool byteArrayPool)
      throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    g_2 orientationReader =
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
              try {
                  return parser.getOrientation(byteBuffer, byteArrayPool);
              } finally {
                  ByteBufferCloser.rewind(byteBuffer);
              }
          }
        };
    return d(parsers, orientationReader);
  }

  /**
   * Stops at the first parser whose answer differs from UNKNOWN_ORIENTATION, so list order sets
   * priority. An empty list, or answers that are all unknown, yield UNKNOWN_ORIENTATION. For
   * example, answers [unknown, 6, 3] return 6 and the third parser is never called.
   */
  public static int d(List<ImageHeaderParser> parsers, g_2 orientationReader)
      throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int orientation = orientationReader.a(parser);
      if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
        return orientation;
      }
    }
    return ImageHeaderParser.UNKNOWN_ORIENTATION;
  }

  public static int a(
      final List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder,
      final ArrayPool byteArrayPool)
      throws IOException {
    g_2 orientationReader =
        new g_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            // A fresh FileInputStream is opened on the descriptor for each parser rather than
            // sharing one stream. rewindAndGet is called before opening it and again in finally,
            // ahead of the next parser.
            RecyclableBufferedInputStream is = null;
            try {
              is =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {
              // is stays null when opening the stream throws, so c() is only called on a stream
              // that was actually built.
              if (is != null) {
                is.c();
              }
              rewinder.rewindAndGet();
            }
          }
        };
    return d(parsers, orientationReader);
  }

  public static ImageHeaderParser.ImageType e(
      final List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder,
      final ArrayPool byteArrayPool)
      throws IOException {
    h_2 imageTypeReader = new h_2() {
      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream is = null;
        try {
          is = new RecyclableBufferedInputStream(
                  new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
          return parser.getType(is);
        } finally {
          if (is != null) {
            is.c();
          }
          rewinder.rewindAndGet();
        }
      }
    };
    return h(parsers, imageTypeReader);
  }

  /**
   * Uses the same first-answer-wins loop as d, comparing against ImageType.UNKNOWN. A parser that
   * throws aborts the loop without trying the later ones.
   */
  public static ImageHeaderParser.ImageType h(
      List<ImageHeaderParser> parsers, h_2 imageTypeReader)
      throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = imageTypeReader.a(parser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
