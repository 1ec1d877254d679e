/*
 * Decodes a whole GIF stream up front into full-canvas ARGB_4444 bitmaps, each paired with its
 * delay. decode resets state, readHeader reads the signature, screen size and global color table,
 * and readContents walks the blocks: image descriptors go to readFrame, which picks a color table
 * and runs decompressLzw and composeFrame, while extensions set graphic-control state or a loop
 * count, or are skipped. Graphic-control fields apply to the next frame and are cleared afterwards
 * by saveFrameState. Any read or format error sets status, which each stage checks before going
 * on.
 */
package com.telbeza.banners;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

public class GifDecoder {
    /**
     * 0 while decoding succeeds, 1 on a read or format error, 2 when decode got no stream; any
     * nonzero value stops parsing.
     */
    protected int status;
    protected int width;
    protected int height;
    protected int globalColorTableSize;
    protected boolean hasGlobalColorTable;
    protected int[] globalColorTable;
    /**
     * The local or global table used by the frame being read; its transparent entry is zeroed
     * while the frame is drawn.
     */
    protected int[] activeColorTable;
    protected int[] localColorTable;
    protected int backgroundColor;
    protected int previousBackgroundColor;
    protected int pixelAspect;
    protected boolean hasLocalColorTable;
    protected int localTableSize;
    protected boolean interlaced;
    protected int bgColorIndex;
    protected boolean hasTransparency;
    protected Bitmap currentFrame;
    protected Vector<Frame> frames;
    protected int frameCount;
    protected Bitmap previousFrame;
    protected int frameLeft;
    protected int frameTop;
    protected int frameWidth;
    protected int frameHeight;
    protected int previousLeft;
    protected int previousTop;
    protected int previousWidth;
    protected int previousHeight;
    protected int loopCount;
    protected byte[] block;
    protected int blockSize;
    protected InputStream input;
    protected int disposalMethod;
    protected int previousDisposal;
    protected int delay;//In ms.
    protected int transparentIndex;
    /**
     * LZW work tables sized for 12-bit codes: prefix and suffix hold 4096 entries, the pixel stack
     * one more.
     */
    protected byte[] pixelStack;
    protected byte[] suffix;
    protected short[] prefix;
    /**
     * One color index per pixel of the current frame, grown only when a larger frame arrives.
     */
    protected byte[] indexPixels;


    public GifDecoder() {
        loopCount = 1;
        block = new byte[256];
        blockSize = 0;
        disposalMethod = 0;
        previousDisposal = 0;
        hasTransparency = false;
        delay = 0;
    }

    /**
     * Returns -1 for an index outside the frames and overwrites the delay field, so it belongs
     * after decoding has finished.
     */
    public int getFrameDelay(int i) {
        delay = -1;
        if (i >= 0 && i < frameCount)
            delay = frames.elementAt(i).delay;

        return delay;
    }

    public int decode(InputStream inputStream) {
        reset();
        if (inputStream != null) {
            input = inputStream;
            readHeader();
            if (!hasError()) {
                readContents();
                if (frameCount < 0)
                    status = 1;
            }
        } else {
            status = 2;
        }
        // With no stream this close throws and is swallowed, so decode returns status 2.
        try {
            inputStream.close();
        } catch (Exception e) {
        }

        return status;
    }

    // Decodes the LZW-compressed image data of the current frame into indexPixels.
    protected void decompressLzw() {
        int pixelCount = frameWidth * frameHeight;

        if (indexPixels == null || indexPixels.length < pixelCount)
            indexPixels = new byte[pixelCount];

        if (prefix == null)
            prefix = new short[4096];

        if (suffix == null)
            suffix = new byte[4096];

        if (pixelStack == null)
            pixelStack = new byte[4097];

        // The minimum code size; for 8 the clear code is 256, end of information 257, the first
        // free entry 258, and codes start at 9 bits with mask 511. Values above 11 are rejected
        // since codes would pass 12 bits.
        int dataSize = readByte();
        if (dataSize < 0 || dataSize > 11) {
            status = 1;
            return;
        }
        int clearCode = 1 << dataSize;
        int endOfInformation = clearCode + 1;
        int firstAvailable = clearCode + 2;
        int initialCodeSize = dataSize + 1;
        int initialCodeMask = (1 << initialCodeSize) - 1;

        for (int code = 0; code < clearCode; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }

        int codeSize = initialCodeSize;
        int available = firstAvailable;
        int codeMask = initialCodeMask;
        int oldCode = -1;
        int decoded = 0;
        int top = 0;
        int bits = 0;
        int datum = 0;
        int count = 0;
        int blockIndex = 0;
        int first = 0;
        int pixelIndex = 0;

        // top is the number of pixels waiting on the stack; a new code is read only when it is
        // empty, otherwise one pixel is popped per pass.
        while (decoded < pixelCount) {
            if (top == 0) {
                if (bits < codeSize) {
                    // Not enough bits for a code: read more data
                    if (count == 0) {
                        count = readBlock();
                        if (count <= 0) {
                            break;
                        }

                        blockIndex = 0;
                    }

                    // Bytes are packed into datum least significant first, matching the bit order
                    // of GIF codes.
                    datum += (block[blockIndex] & 0xff) << bits;
                    bits += 8;
                    blockIndex++;
                    count--;
                    continue;
                }

                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                // A code beyond the next free entry, end of information, or running out of data
                // ends decoding; the pixels left are filled with index 0.
                if (code > available || code == endOfInformation) {
                    break;
                }

                if (code == clearCode) {
                    codeSize = initialCodeSize;
                    available = firstAvailable;
                    codeMask = initialCodeMask;
                    oldCode = -1;
                    continue;
                }

                // The first code after a clear is a single root pixel and adds no table entry.
                if (oldCode == -1) {
                    pixelStack[top] = suffix[code];
                    oldCode = code;
                    first = oldCode;
                    top++;
                    continue;
                }

                int stackTop;
                int inCode;
                // A code equal to the next free entry is not in the table yet; its string is the
                // previous string plus that string's first pixel, which is pushed first.
                if (code == available) {
                    stackTop = top + 1;
                    pixelStack[top] = (byte) first;
                    inCode = oldCode;
                } else {
                    stackTop = top;
                    inCode = code;
                }

                // Walks the prefix chain pushing suffixes, so the string sits reversed on the
                // stack and pops out in order.
                while (inCode > clearCode) {
                    pixelStack[stackTop] = suffix[inCode];
                    inCode = prefix[inCode];
                    stackTop++;
                }

                first = suffix[inCode] & 0xff;
                // A full table of 4096 entries ends decoding.
                if (available >= 4096) {
                    break;
                }

                top = stackTop + 1;
                byte firstByte = pixelStack[stackTop] = (byte) first;
                prefix[available] = (short) oldCode;
                suffix[available] = firstByte;
                available++;
                // The code width grows when the next free entry reaches a power of two: at 9 bits
                // and mask 511, reaching 512 gives 10 bits and mask 1023, up to 12 bits.
                if ((available & codeMask) == 0 && available < 4096) {
                    codeSize++;
                    codeMask += available;
                }

                oldCode = code;
            }

            top--;
            indexPixels[pixelIndex] = pixelStack[top];
            decoded++;
            pixelIndex++;
        }

        for (; pixelIndex < pixelCount; pixelIndex++)
            indexPixels[pixelIndex] = 0;
    }

    /**
     * Wraps the index, so with 5 frames a request for 7 returns frame 2; null when no frame was
     * decoded.
     */
    public Bitmap getFrame(int i) {
        if (frameCount <= 0) {
            return null;
        } else {
            int index = i % frameCount;
            return frames.elementAt(index).bitmap;
        }
    }

    protected boolean hasError() {
        return status != 0;
    }

    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Reads three bytes per color and packs them as opaque ARGB. The table always has 256 entries
     * so any pixel index stays in range; unused entries stay 0, which composeFrame treats as
     * transparent. A short read sets status 1 and returns null.
     */
    protected int[] readColorTable(int colorCount) {
        byte[] colorBytes = new byte[colorCount * 3];
        int[] table = null;
        int bytesRead = 0;
        try {
            int count;
            while (bytesRead < colorBytes.length
                    && (count = input.read(colorBytes, bytesRead, colorBytes.length - bytesRead)) > 0)
                bytesRead += count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bytesRead < colorBytes.length) {
            status = 1;
        } else {
            int index = 0;
            table = new int[256];
            int pos = 0;
            while (index < colorCount) {
                int red = colorBytes[pos++] & 0xff;
                int green = colorBytes[pos++] & 0xff;
                int blue = colorBytes[pos++] & 0xff;
                table[index++] = 0xff000000 | red << 16 | green << 8 | blue;
            }
        }
        return table;
    }

    protected void reset() {
        status = 0;
        frameCount = 0;
        frames = new Vector<>();
        globalColorTable = null;
        localColorTable = null;
        previousFrame = null;
        previousDisposal = 0;
    }

    /**
     * Returns -1 at the end of the stream, as InputStream does, which later checks treat as
     * invalid; an exception sets status 1 and yields 0.
     */
    protected int readByte() {
        int value = 0;
        try {
            value = input.read();
        } catch (Exception exception) {
            status = 1;
        }

        return value;
    }

    protected void readFrame() {
        frameLeft = readShort();
        frameTop = readShort();
        frameWidth = readShort();
        frameHeight = readShort();
        // Negative values can only come from end-of-stream reads; the area check keeps the index
        // buffer within the canvas size, while composeFrame clips the position.
        if (frameLeft < 0 || frameTop < 0 || frameWidth < 0 || frameHeight < 0
                || (long) frameWidth * frameHeight > (long) width * height) {
            status = 1;
            return;
        }
        int packed = readByte();
        hasLocalColorTable = (packed & 128) != 0;
        // The low three bits n give 2^(n+1) colors, so 3 means 16.
        localTableSize = (int) Math.pow(2D, (packed & 7) + 1);
        interlaced = (packed & 64) != 0;
        if (hasLocalColorTable) {
            localColorTable = readColorTable(localTableSize);
            activeColorTable = localColorTable;
        } else {
            activeColorTable = globalColorTable;
            if (bgColorIndex == transparentIndex)
                backgroundColor = 0;
        }
        if (activeColorTable == null)
            status = 1;
        if (hasError())
            return;
        int savedColor = 0;
        // Zeroing the transparent entry makes composeFrame skip those pixels; the color is
        // restored afterwards because the table may be the shared global one.
        if (hasTransparency) {
            savedColor = activeColorTable[transparentIndex];
            activeColorTable[transparentIndex] = 0;
        }
        decompressLzw();
        skipBlock();
        if (hasError()) {
            return;
        }

        // frameCount is raised before composing because disposal method 3 in composeFrame counts
        // back from it to the frame before the previous one.
        frameCount++;
        currentFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        composeFrame();
        frames.addElement(new Frame(currentFrame, delay));

        if (hasTransparency) {
            activeColorTable[transparentIndex] = savedColor;
        }
        saveFrameState();
    }

    /**
     * Reads a length byte and then that many bytes into block, returning the count read; a
     * zero-length terminator returns 0 and a short read sets status 1.
     */
    protected int readBlock() {
        blockSize = readByte();
        int total = 0;
        if (blockSize > 0) {
            try {
                int count = 0;
                while (total < blockSize)
                    if ((count = input.read(block, total, blockSize - total)) == -1)
                        break;
                    else
                        total += count;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (total < blockSize)
                status = 1;
        }

        return total;
    }

    /**
     * Loops over block introducers until the trailer or an error: ',' starts an image, '!' an
     * extension whose label is read next, and any other byte, including -1 at the end of the
     * stream, sets status 1.
     */
    protected void readContents() {
        boolean done = false;
readLoop:
        do {
            do {
                if (done || hasError())
                    break readLoop;

                switch (readByte()) {
                    case 59: // ';'
                        done = true;
                        break;

                    case 44: // ','
                        readFrame();
                        break;

                    case 33: // '!'
                        switch (readByte()) {
                            case 249:
                                readGraphicControl();
                                continue readLoop;

                            case 255:
                                readBlock();
                                String s = "";
                                // The application extension's first sub-block holds an 11-byte
                                // identifier; only NETSCAPE2.0 is read further, for its loop
                                // count.
                                for (int i = 0; i < 11; i++)
                                    s = (new StringBuilder()).append(s).append((char) block[i]).toString();

                                if (s.equals("NETSCAPE2.0")) {
                                    readLoopExtension();
                                    continue readLoop;
                                }
                                skipBlock();
                                break;

                            default:
                                skipBlock();
                                break;
                        }
                        break;

                    default:
                        status = 1;
                        break;
                }
            } while (true);
        } while (true);
    }

    /**
     * Skips the block size, then reads packed flags, a delay in hundredths of a second, the
     * transparent index, and the block terminator.
     */
    protected void readGraphicControl() {
        readByte();
        int packed = readByte();
        // Bits 2 to 4 give the disposal method; 0 is stored as 1, so a frame without a method is
        // still kept as the next frame's background.
        disposalMethod = (packed & 0x1c) >> 2;
        if (disposalMethod == 0)
            disposalMethod = 1;
        hasTransparency = (packed & 1) != 0;
        // Hundredths become milliseconds, so 5 becomes 50 ms.
        delay = readShort() * 10;
        transparentIndex = readByte();
        if (transparentIndex < 0)
            status = 1;
        readByte();
    }

    protected void readHeader() {
        String s = "";
        for (int i = 0; i < 6; i++)
            s = (new StringBuilder()).append(s).append((char) readByte()).toString();

        // Only the first three signature bytes are checked; the version is ignored.
        if (!s.startsWith("GIF")) {
            status = 1;
            return;
        }
        readLogicalScreen();
        if (hasGlobalColorTable && !hasError()) {
            globalColorTable = readColorTable(globalColorTableSize);
            if (!hasError())
                backgroundColor = globalColorTable[bgColorIndex];
        }
    }

    protected void readLogicalScreen() {
        width = readShort();
        height = readShort();
        int packed = readByte();
        hasGlobalColorTable = (packed & 0x80) != 0;
        // The low three bits n give 2 << n entries, so 7 gives 256.
        globalColorTableSize = 2 << (packed & 7);
        bgColorIndex = readByte();
        pixelAspect = readByte();
        // The product check keeps width * height within an int, since composeFrame allocates that
        // many pixels.
        if (width < 0 || height < 0 || bgColorIndex < 0
                || (long) width * height > Integer.MAX_VALUE)
            status = 1;
    }

    protected void readLoopExtension() {
        do {
            readBlock();
            if (block[0] == 1) {
                int low = block[1] & 0xff;
                int high = block[2] & 0xff;
                // Little-endian loop count: bytes 44 and 1 give 300.
                loopCount = low | high << 8;
            }
        } while (blockSize > 0 && !hasError());
    }

    /**
     * Low byte first, so bytes 16 and 1 give 272.
     */
    protected int readShort() {
        return readByte() | readByte() << 8;
    }

    /**
     * Keeps the finished frame's position, disposal and background for the next composeFrame, and
     * clears per-frame control data so a frame with no control block has no transparency and no
     * delay.
     */
    protected void saveFrameState() {
        previousDisposal = disposalMethod;
        previousLeft = frameLeft;
        previousTop = frameTop;
        previousWidth = frameWidth;
        previousHeight = frameHeight;
        previousFrame = currentFrame;
        previousBackgroundColor = backgroundColor;
        disposalMethod = 0;
        hasTransparency = false;
        delay = 0;
        localColorTable = null;
    }

    /**
     * Builds the frame on a canvas-sized pixel array that starts fully transparent. If the
     * previous frame asked for disposal, its pixels are copied first, or for method 3 those of the
     * frame before it, and method 2 clears the previous rectangle to the background color, or to 0
     * when this frame has transparency. The new frame's rows are then written, clipped at the
     * right and bottom edges.
     */
    protected void composeFrame() {
        int[] dest = new int[width * height];
        int fillColor = 0;

        if (previousDisposal > 0) {
            switch (previousDisposal)
            {
                case 3:
                    int n = frameCount - 2;
                    previousFrame = (n > 0) ? getFrame(n - 1) : null;
                    break;
            }
            if (previousFrame != null) {
                previousFrame.getPixels(dest, 0, width, 0, 0, width, height);
                if (previousDisposal == 2) {
                    fillColor = 0;
                    if (!hasTransparency) {
                        fillColor = previousBackgroundColor;
                    }

                    for (int row = 0; row < previousHeight && previousTop + row < height; row++) {
                        int lineStart = (previousTop + row) * width;
                        int start = lineStart + previousLeft;
                        for (int end = Math.min(start + previousWidth, lineStart + width); start < end; start++)
                            dest[start] = fillColor;

                    }
                }
            }
        }
        int pass = 1;
        int inc = 8;
        int iline = 0;
        for (int i = 0; i < frameHeight; i++) {
            int line = i;
            if (interlaced) {
                if (iline >= frameHeight) {
                    pass++;
                    switch (pass) {
                        case 2:
                            iline = 4;
                            break;

                        case 3:
                            iline = 2;
                            inc = 4;
                            break;

                        case 4:
                            iline = 1;
                            inc = 2;
                            break;
                    }
                }
                line = iline;
                iline += inc;
            }
            int destLine = line + frameTop;
            if (destLine >= height)
                continue;
            int lineStart = destLine * width;
            int dx = lineStart + frameLeft;
            int dlim = dx + frameWidth;
            if (lineStart + width < dlim)
                dlim = lineStart + width;
            int sx = i * frameWidth;
            for (int k = dx; k < dlim; k++) {
                int index = indexPixels[sx++] & 0xff;
                int color = activeColorTable[index];
                // Color 0, from transparent or unused table entries, leaves the pixel underneath.
                if (color != 0)
                    dest[k] = color;
            }

        }
        currentFrame = Bitmap.createBitmap(dest, width, height, Bitmap.Config.ARGB_4444);
    }

    /**
     * Consumes sub-blocks up to the zero-length terminator or an error.
     */
    protected void skipBlock() {
        do {
            readBlock();
        } while (blockSize > 0 && !hasError());
    }

    private static class Frame {

        public Bitmap bitmap;
        public int delay;

        public Frame(Bitmap bim, int dly) {
            bitmap = bim;
            delay = dly;
        }
    }
}
