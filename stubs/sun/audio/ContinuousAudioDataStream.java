// Stand-in for the JDK 8 class sun.audio.ContinuousAudioDataStream, which Java 9 removed: the bytes
// of an AudioData, starting again at the first byte whenever the end is reached.
package sun.audio;

import java.io.InputStream;

public class ContinuousAudioDataStream extends InputStream {
	final AudioData data;
	private int pos;

	public ContinuousAudioDataStream(AudioData data) {
		this.data = data;
	}

	@Override
	public int read() {
		if (data.buffer.length == 0)
			return -1;
		if (pos == data.buffer.length)
			pos = 0;
		return data.buffer[pos++] & 0xff;
	}
}
