package app.codec;

public final class SymbolDecoder extends BaseCodec {

    @Override
    public void decode(DecodeStream stream) {
        StringBuilder bits = new StringBuilder();

        while (stream.hasMore()) {
            char ch = stream.readChar();
            stream.position++;

            decodeChar(ch, bits);

            // Phase 1: pack complete groups
            if (bits.length() % groupSize() != 0) continue;
            BaseCodec.writeGroup(stream, bits);

            // Phase 2: check continuation
            if (CodecUtils.peekGroup(stream.getData(), stream.position, groupSize()) == groupSize())
                continue;

            stream.seek(0);
            break;
        }

        finish(stream, bits);
    }

    @Override
    public int decodeChar(char c, StringBuilder bits) {
        if      (c == ' ')                bits.append('\u0003');
        else if (c == '*')                bits.append('\u0001');
        else if (c == '>')                bits.append('\u0002');
        else if (c == '\r')               bits.append('\0');
        else if (c >= '0' && c <= '9')    bits.append((char) (c - 44));
        else if (c >= 'A' && c <= 'Z')    bits.append((char) (c - 51));
        else CodecUtils.reportInvalid(c);
        return 1;
    }

    @Override
    public int groupSize() { return 3; }

    @Override
    public void finish(DecodeStream stream, StringBuilder bits) {
        stream.flush();
        int remaining = stream.getSource().length() - stream.getOffset();
        int written = bits.length();
        stream.position -= written;

        if (stream.getPending() > 1 || remaining > 1 || stream.getPending() != remaining)
            stream.write('\u00fe');

        if (stream.remaining() < 0) stream.seek(0);
    }
}
