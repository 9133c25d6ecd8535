// Stand-in for the JDK 8 class sun.audio.AudioPlayer, which Java 9 removed: plays a stream from
// sun.audio on a daemon thread through a javax.sound.sampled SourceDataLine.
package sun.audio;

import java.io.InputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

public class AudioPlayer {
	public static final AudioPlayer player = new AudioPlayer();

	private final Set<InputStream> playing = ConcurrentHashMap.newKeySet();
	private volatile boolean warned;

	public void start(InputStream in) {
		AudioFormat format = in instanceof AudioStream ? ((AudioStream) in).audio().getFormat()
				: ((ContinuousAudioDataStream) in).data.format;
		playing.add(in);
		Thread thread = new Thread(() -> play(in, format), "AudioPlayer");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop(InputStream in) {
		playing.remove(in);
	}

	private void play(InputStream in, AudioFormat format) {
		try (in; SourceDataLine line = AudioSystem.getSourceDataLine(format)) {
			line.open(format);
			line.start();
			int frame = Math.max(1, format.getFrameSize());
			byte[] buffer = new byte[frame * 1024];
			int n;
			while (playing.contains(in) && (n = in.read(buffer)) > 0)
				line.write(buffer, 0, n - n % frame);
		} catch (Exception e) {
			// No sound device: the game goes on silent.
			if (!warned) {
				warned = true;
				System.err.println("AudioPlayer: no sound (" + e.getMessage() + ")");
			}
		}
		playing.remove(in);
	}
}
