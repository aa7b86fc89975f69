// Stand-in: Minecraft's MutableText: literal or translatable content, a formatting and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {

	private final String content;
	private final boolean translatable;
	public class_124 formatting;
	public final List<class_2561> siblings = new ArrayList<>();

	class_5250(String content, boolean translatable) {
		this.content = content;
		this.translatable = translatable;
	}

	/**
	 * Keeps only the last formatting, where Minecraft merges each one into the style.
	 */
	public class_5250 method_27692(class_124 formatting) {
		this.formatting = formatting;
		return this;
	}

	public class_5250 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	public class_5250 method_27661() {
		class_5250 copy = new class_5250(content, translatable).method_27692(formatting);
		copy.siblings.addAll(siblings);
		return copy;
	}

	public String getString() {
		StringBuilder text = new StringBuilder(translatable ? LANGUAGE.getOrDefault(content, content) : content);
		siblings.forEach(s -> text.append(s.getString()));
		return text.toString();
	}
}
