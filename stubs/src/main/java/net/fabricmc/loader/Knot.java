// Stand-in: Fabric Loader. As a Java agent it boots Mixin with the mixin configs of every fabric.mod.json on the
// class path and weaves classes as they load; boot() loads the mods' language files and runs their entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class Knot extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {

	private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
	private static final Set<String> BOOTED = new HashSet<>();
	private static IMixinTransformerFactory factory;

	record Key(String name) implements IPropertyKey {}

	/**
	 * Fabric Loader starts from its own main class and class loader; this stub runs as a Java
	 * agent instead.
	 */
	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		MixinBootstrap.init();
		// Each mod must list mixins as plain strings here, while Fabric makes the list optional
		// and also accepts config objects.
		for (JsonObject mod : mods())
			for (JsonElement config : mod.getAsJsonArray("mixins"))
				Mixins.addConfiguration(config.getAsString());
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = factory.createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
					byte[] bytes) {
				if (name == null || name.matches(
						"(java|javax|jdk|sun|com/sun|org/spongepowered|org/objectweb|com/google|net/fabricmc/loader)/.*"))
					return null;
				try {
					return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
				} catch (Throwable t) {
					t.printStackTrace();
					return null;
				}
			}
		});
	}

	/** Runs the main entrypoints once, and the client ones once when a client is asked for. */
	public static synchronized void boot(boolean client) throws Exception {
		if (BOOTED.add("main")) run("main");
		if (client && BOOTED.add("client")) run("client");
	}

	private static void run(String side) throws Exception {
		for (JsonObject mod : mods()) {
			if (side.equals("main")) {
				// Each mod needs this en_us.json and an entrypoints object here; Fabric Loader
				// requires neither.
				String lang = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
				for (Map.Entry<String, JsonElement> e : parse(ClassLoader.getSystemResource(lang)).entrySet())
					class_2561.LANGUAGE.put(e.getKey(), e.getValue().getAsString());
			}
			JsonArray entrypoints = mod.getAsJsonObject("entrypoints").getAsJsonArray(side);
			for (JsonElement entrypoint : entrypoints == null ? new JsonArray() : entrypoints) {
				// Only class names with a no-arg constructor work here; Fabric also takes
				// Class::member references and other language adapters.
				Object init = Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
				// The object's type, not the side, picks the method, so a ModInitializer listed
				// under client gets onInitialize, where Fabric would call onInitializeClient.
				if (init instanceof ModInitializer main) main.onInitialize();
				else ((ClientModInitializer) init).onInitializeClient();
			}
		}
	}

	private static List<JsonObject> mods() throws IOException {
		List<JsonObject> mods = new ArrayList<>();
		// Every fabric.mod.json on the system class path counts, without Fabric's dependency or
		// duplicate-id checks.
		for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json")))
			mods.add(parse(url));
		return mods;
	}

	private static JsonObject parse(URL url) throws IOException {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return new JsonParser().parse(reader).getAsJsonObject();
		}
	}

	public String getName() { return "Knot"; }

	public boolean isValid() { return true; }

	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory f) factory = f;
		super.offer(internal);
	}

	protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

	public IClassProvider getClassProvider() { return this; }

	public IClassBytecodeProvider getBytecodeProvider() { return this; }

	public ITransformerProvider getTransformerProvider() { return null; }

	public IClassTracker getClassTracker() { return null; }

	public IMixinAuditTrail getAuditTrail() { return null; }

	public Collection<String> getPlatformAgents() { return List.of(); }

	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

	public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

	public URL[] getClassPath() { return new URL[0]; }

	public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name); }

	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
	}

	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return findClass(name, initialize);
	}

	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
		return getClassNode(name, true);
	}

	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
		return getClassNode(name, runTransformers, 0);
	}

	/**
	 * runTransformers is ignored and the raw class-path bytes are read, while Fabric's service
	 * passes it on to its launcher.
	 */
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
			throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, readerFlags);
			return node;
		}
	}

	public IPropertyKey resolveKey(String name) { return new Key(name); }

	public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }

	public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

	public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }

	public String getPropertyString(IPropertyKey key, String defaultValue) {
		Object value = PROPERTIES.get(key);
		return value == null ? defaultValue : value.toString();
	}
}
