// Stand-in for Fabric Loader's class loading: an agent that has Mixin transform classes as they load.
package stubs;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

import com.google.gson.JsonElement;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Runs as a Java agent whose premain turns the side argument into an EnvType and stores it on the
 * loader. It then boots Mixin, adds each config named in the mod JSON's "mixins" array, sets the
 * Mixin side, reflectively steps through the INIT and DEFAULT phases, and registers itself as a
 * transformer. offer keeps the transformer Mixin's factory creates, and transform passes each
 * named class through it. Classes and bytecode come from the system class loader, and properties
 * live in a static map.
 */
public final class MixinAgent extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService, ClassFileTransformer {
   private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
   private static IMixinTransformer transformer;

   public static void premain(String side, Instrumentation instrumentation) throws ReflectiveOperationException {
      EnvType env = EnvType.valueOf(side.toUpperCase());
      FabricLoader.getInstance().environmentType = env;
      MixinBootstrap.init();
      for (JsonElement config : Launcher.modJson().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
      MixinEnvironment.getDefaultEnvironment().setSide(env == EnvType.CLIENT ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
      Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
      gotoPhase.setAccessible(true);
      gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
      gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
      instrumentation.addTransformer(new MixinAgent());
   }

   // Hands each loading class to Mixin's transformer
   public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
      return name == null ? null : transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
   }

   public void offer(IMixinInternal internal) {
      if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
      super.offer(internal);
   }

   public String getName() { return "stand-in loader"; }
   public boolean isValid() { return true; }
   public IClassProvider getClassProvider() { return this; }
   public IClassBytecodeProvider getBytecodeProvider() { return this; }
   public ITransformerProvider getTransformerProvider() { return null; }
   public IClassTracker getClassTracker() { return null; }
   public IMixinAuditTrail getAuditTrail() { return null; }
   public Collection<String> getPlatformAgents() { return List.of(); }
   public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
   public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

   public URL[] getClassPath() { return new URL[0]; }
   public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
   public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, ClassLoader.getSystemClassLoader()); }
   public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

   public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
   public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException { return getClassNode(name, transform, 0); }
   public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
      try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
         if (in == null) throw new ClassNotFoundException(name);
         ClassNode node = new ClassNode();
         new ClassReader(in).accept(node, flags);
         return node;
      }
   }

   private record Key(String name) implements IPropertyKey {}
   public IPropertyKey resolveKey(String name) { return new Key(name); }
   public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
   public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
   public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
   public String getPropertyString(IPropertyKey key, String fallback) { return Objects.toString(PROPERTIES.get(key), fallback); }
}
