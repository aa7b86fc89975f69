// Stand-in: Minecraft's DrawContext: records what is drawn, at screen coordinates.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

public class class_332 {

	public record Drawn(String what, int x, int y, int color) {}

	public final List<Drawn> drawn = new ArrayList<>();
	private int dx, dy;

	public void translate(int x, int y) {
		dx += x;
		dy += y;
	}

	public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
			int textureWidth, int textureHeight) {
		String path = "/assets/" + texture.method_12836() + "/" + texture.method_12832();
		try (InputStream in = class_332.class.getResourceAsStream(path)) {
			// A missing or unreadable texture throws here, while Minecraft falls back to its
			// missing texture.
			if (in == null || ImageIO.read(in) == null) throw new IllegalStateException("No texture " + texture);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		drawn.add(new Drawn(texture.toString(), x + dx, y + dy, 0));
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		// Corners are not reordered, so reversed ones give negative sizes, while Minecraft swaps
		// them.
		drawn.add(new Drawn("fill " + (x2 - x1) + "x" + (y2 - y1), x1 + dx, y1 + dy, color));
	}

	public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
		drawn.add(new Drawn(text, centerX - renderer.method_1727(text) / 2 + dx, y + dy, color));
	}

	public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
		drawn.add(new Drawn(text.getString(), x + dx, y + dy, color));
		return x + renderer.method_27525(text);
	}
}
