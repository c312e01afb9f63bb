package com.quaranix.fpscan.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;

/**
 * Test input: a synthetic finger, raw 8-bit gray, 320 wide and 480 high, rows top to bottom.
 * Straight ridges whose phase also winds once around each of twenty random points (a ridge
 * ending or fork each); the seed picks the finger, dx and dy shift it.
 * Run as a program it writes the raw image and its BMP: seed dx dy file-prefix.
 */
public class SyntheticFinger {
	public static final int WIDTH = 320, HEIGHT = 480;

	public static byte[] raw(long seed, int dx, int dy) {
		Random random = new Random(seed);
		double[] px = new double[20], py = new double[20], turn = new double[20];
		for (int i = 0; i < px.length; i++) {
			px[i] = 40 + random.nextDouble() * (WIDTH - 80);
			py[i] = 40 + random.nextDouble() * (HEIGHT - 80);
			turn[i] = random.nextBoolean() ? 1 : -1;
		}
		byte[] image = new byte[WIDTH * HEIGHT];
		for (int y = 0; y < HEIGHT; y++) {
			for (int x = 0; x < WIDTH; x++) {
				double phase = 2 * Math.PI * (x - dx) / 4;
				for (int i = 0; i < px.length; i++) {
					phase += turn[i] * Math.atan2(y - dy - py[i], x - dx - px[i]);
				}
				image[y * WIDTH + x] = (byte) (128 + 100 * Math.cos(phase));
			}
		}
		return image;
	}

	/** The raw image as an 8-bit BMP: gray palette, rows bottom to top. */
	public static byte[] bmp(byte[] raw) {
		int offset = 14 + 40 + 256 * 4;
		ByteBuffer bmp = ByteBuffer.allocate(offset + raw.length).order(ByteOrder.LITTLE_ENDIAN);
		bmp.put((byte) 'B').put((byte) 'M').putInt(offset + raw.length).putInt(0).putInt(offset);
		bmp.putInt(40).putInt(WIDTH).putInt(HEIGHT).putShort((short) 1).putShort((short) 8)
				.putInt(0).putInt(raw.length).putInt(7756).putInt(7756).putInt(256).putInt(0);
		for (int gray = 0; gray < 256; gray++) {
			bmp.put((byte) gray).put((byte) gray).put((byte) gray).put((byte) 0);
		}
		for (int y = HEIGHT - 1; y >= 0; y--) {
			bmp.put(raw, y * WIDTH, WIDTH);
		}
		return bmp.array();
	}

	public static void main(String[] args) throws IOException {
		byte[] raw = raw(Long.parseLong(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
		Files.write(Paths.get(args[3] + ".raw"), raw);
		Files.write(Paths.get(args[3] + ".bmp"), bmp(raw));
	}
}
