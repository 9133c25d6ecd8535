/*
 * Loads an audio clip from the classpath and plays it either once or in an endless loop. The
 * constructor copies the whole clip into memory for the looping stream, and playAudio opens a new
 * stream from the resource on each call. stopAudio acts on the stream last opened by playAudio,
 * and stopContinuousAudio on the looping one.
 */
package info.sysalix.fhw.mi.prog2;

import java.io.IOException;
import java.io.InputStream;

import sun.audio.AudioData;
import sun.audio.AudioPlayer;
import sun.audio.AudioStream;
import sun.audio.ContinuousAudioDataStream;

public class Audio {
	String filename;
	InputStream input;
	AudioStream audioStream;
	AudioData audioData;
	ContinuousAudioDataStream continuousStream;

	Audio(String adr) throws IOException {
		filename = adr;
		input = this.getClass().getClassLoader().getResourceAsStream(filename);

		audioStream = new AudioStream(input);

		audioData = audioStream.getData();
		// The stream is no longer needed once its bytes are held in audioData.
		audioStream.close();

		continuousStream = new ContinuousAudioDataStream(audioData);
	}

	public void playAudio() {
		// getData has read audioStream to its end, so the clip is opened again to play it once.
		try {
			input = this.getClass().getClassLoader().getResourceAsStream(filename);
			audioStream = new AudioStream(input);
		} catch (IOException e) {
			e.printStackTrace();
		}
		AudioPlayer.player.start(audioStream);
	}

	public void stopAudio() {
		AudioPlayer.player.stop(audioStream);
	}

	public void playContinuousAudio() {
		AudioPlayer.player.start(continuousStream);
	}

	public void stopContinuousAudio() {
		AudioPlayer.player.stop(continuousStream);
	}
}
