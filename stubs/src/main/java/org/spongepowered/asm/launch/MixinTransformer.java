// Stand-in for Mixin's transformer: weaves mixin members, @Inject callbacks and @Accessor methods into targets.
package org.spongepowered.asm.launch;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.*;

final class MixinTransformer implements ClassFileTransformer, Opcodes {
    private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo", CIR = CI + "Returnable";
    private static final String[] BOX = {"", "Boolean", "Character", "Byte", "Short", "Integer", "Float", "Long", "Double"};
    private static final Map<String, String[]> SUPERS = new ConcurrentHashMap<>();
    private final Map<String, List<ClassNode>> targets = new HashMap<>();
    private final Map<ClassNode, Map<String, String>> refmaps = new HashMap<>();

    static RuntimeException fail(String message) {
        System.err.println("[mixin] ERROR " + message);
        System.err.flush();
        // Halts the JVM with status 1 instead of throwing as Mixin does, so the callers' throw
        // never runs.
        Runtime.getRuntime().halt(1);
        return new IllegalStateException(message);
    }

    void add(ClassNode mixin, Map<String, String> refmap) {
        AnnotationNode a = annotation(mixin.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;");
        if (a == null) throw fail("mixin " + mixin.name + " has no @Mixin annotation");
        for (Object t : (List<?>) value(a, "value")) {
            targets.computeIfAbsent(((Type) t).getInternalName(), k -> new ArrayList<>()).add(mixin);
        }
        refmaps.put(mixin, refmap);
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> c, ProtectionDomain pd, byte[] bytes) {
        List<ClassNode> mixins = name == null ? null : targets.get(name);
        if (mixins == null || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")
                || name.startsWith("com/google/gson/")) return null;
        List<String> names = mixins.stream().map(m -> m.name.substring(m.name.lastIndexOf('/') + 1)).toList();
        try {
            ClassNode t = new ClassNode();
            new ClassReader(bytes).accept(t, ClassReader.SKIP_FRAMES);
            InsnList statics = new InsnList();
            List<TryCatchBlockNode> handlers = new ArrayList<>();
            Map<MethodNode, List<AbstractInsnNode>> points = new HashMap<>();
            for (ClassNode m : mixins) {
                if ((m.access & ACC_INTERFACE) != 0) {
                    accessors(t, m);
                    continue;
                }
                ClassNode mc = new ClassNode();
                m.accept(new ClassRemapper(mc, new SimpleRemapper(m.name, t.name)));
                // Every field is copied, @Shadow ones included, so a shadow halts as a duplicate;
                // Mixin skips shadows and merges the rest.
                for (FieldNode f : mc.fields) {
                    if (t.fields.stream().anyMatch(o -> o.name.equals(f.name) && o.desc.equals(f.desc))) {
                        throw fail(m.name + ": field " + f.name + " " + f.desc + " already exists in " + name);
                    }
                    t.fields.add(f);
                }
                for (MethodNode md : mc.methods) {
                    if (md.name.equals("<clinit>")) { // inlined at the start of the target's <clinit>, so final statics stay assignable
                        LabelNode end = new LabelNode();
                        for (AbstractInsnNode i : md.instructions.toArray()) {
                            if (i.getOpcode() == RETURN) md.instructions.set(i, new JumpInsnNode(GOTO, end));
                        }
                        statics.add(md.instructions);
                        statics.add(end);
                        handlers.addAll(md.tryCatchBlocks);
                    } else if (!md.name.equals("<init>") && (md.access & ACC_ABSTRACT) == 0) {
                        // Handlers keep their own names, and a same-named method halts, where
                        // Mixin renames handlers and lets @Overwrite replace.
                        if (method(t, md.name, md.desc) != null) {
                            throw fail(m.name + ": method " + md.name + md.desc + " already exists in " + name);
                        }
                        t.methods.add(md);
                    }
                }
                for (MethodNode h : mc.methods) {
                    AnnotationNode a = annotation(h.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/Inject;");
                    if (a != null) inject(t, m, h, a, points);
                }
            }
            if (statics.size() > 0) {
                MethodNode clinit = method(t, "<clinit>", "()V");
                if (clinit == null) {
                    t.methods.add(clinit = new MethodNode(ACC_STATIC, "<clinit>", "()V", null, null));
                    clinit.instructions.add(new InsnNode(RETURN));
                }
                clinit.instructions.insert(statics);
                clinit.tryCatchBlocks.addAll(0, handlers);
            }
            ClassWriter w = new Writer(loader);
            t.accept(w);
            byte[] out = w.toByteArray();
            if (System.getProperty("mixin.debug") != null) System.err.println("[mixin] woven " + name + " with " + names);
            return out;
        } catch (Throwable e) {
            e.printStackTrace();
            throw fail("weaving " + name + " with " + names + " failed: " + e);
        }
    }

    private void inject(ClassNode t, ClassNode m, MethodNode h, AnnotationNode a, Map<MethodNode, List<AbstractInsnNode>> points) {
        String where = "handler " + m.name + "." + h.name;
        boolean cancellable = Boolean.TRUE.equals(value(a, "cancellable"));
        for (Object key : (List<?>) value(a, "method")) {
            String ref = refmaps.get(m).get(key);
            // A key absent from the refmap halts; Mixin falls back to the literal name.
            if (ref == null) throw fail("@Inject method \"" + key + "\" of " + where + " is missing from the refmap");
            String[] nd = parse(ref);
            MethodNode tm = null;
            for (MethodNode o : t.methods) if (o.name.equals(nd[0]) && (nd[1] == null || o.desc.equals(nd[1]))) tm = o;
            if (tm == null) throw fail("target " + ref + " of " + where + " not found in " + t.name);
            if ((tm.access & ACC_STATIC) != (h.access & ACC_STATIC)) throw fail(where + ": 'static' modifier does not match target " + ref);
            Type[] hargs = Type.getArgumentTypes(h.desc), targs = Type.getArgumentTypes(tm.desc);
            int n = hargs.length - 1;
            String info = n < 0 ? "" : hargs[n].getInternalName();
            // Handler arguments must be a prefix of the target's followed by the CallbackInfo,
            // with no captured locals as Mixin allows.
            if (n < 0 || n > targs.length || !(info.equals(CI) || info.equals(CIR)) || info.equals(CIR) == tm.desc.endsWith(")V")
                    || !Arrays.equals(Arrays.copyOf(hargs, n), Arrays.copyOf(targs, n)) || !h.desc.endsWith(")V")) {
                throw fail(where + h.desc + " does not fit target " + ref);
            }
            for (Object at : (List<?>) value(a, "at")) {
                String v = (String) value((AnnotationNode) at, "value");
                List<AbstractInsnNode> p = points.computeIfAbsent(tm, MixinTransformer::points);
                List<AbstractInsnNode> sites = "HEAD".equals(v) ? p.subList(0, 1) : "RETURN".equals(v) ? p.subList(1, p.size())
                        : "TAIL".equals(v) ? p.subList(Math.max(1, p.size() - 1), p.size()) : null;
                // Only HEAD, RETURN and TAIL; Mixin also offers points such as INVOKE and FIELD.
                if (sites == null) throw fail("@At(\"" + v + "\") of " + where + " is not supported");
                for (AbstractInsnNode site : sites) {
                    tm.instructions.insertBefore(site, call(t, tm, h, info, cancellable, n, site != p.get(0)));
                }
            }
        }
    }

    // HEAD (after the super/this call in a constructor), then every original return instruction.
    private static List<AbstractInsnNode> points(MethodNode tm) {
        List<AbstractInsnNode> p = new ArrayList<>();
        AbstractInsnNode head = tm.instructions.getFirst();
        int news = 0;
        for (AbstractInsnNode i : tm.instructions) {
            if (!tm.name.equals("<init>")) break;
            if (i.getOpcode() == NEW) news++;
            if (i.getOpcode() == INVOKESPECIAL && ((MethodInsnNode) i).name.equals("<init>") && news-- == 0) {
                head = i.getNext();
                break;
            }
        }
        p.add(head);
        for (AbstractInsnNode i : tm.instructions) if (i.getOpcode() >= IRETURN && i.getOpcode() <= RETURN) p.add(i);
        return p;
    }

    private static InsnList call(ClassNode t, MethodNode tm, MethodNode h, String info, boolean cancellable, int n, boolean atReturn) {
        InsnList c = new InsnList();
        boolean isStatic = (tm.access & ACC_STATIC) != 0;
        Type ret = Type.getReturnType(tm.desc);
        int value = atReturn && ret.getSort() != Type.VOID ? tm.maxLocals : -1;
        if (value >= 0) {
            tm.maxLocals += ret.getSize();
            c.add(new VarInsnNode(ret.getOpcode(ISTORE), value));
        }
        int ci = tm.maxLocals++, slot = isStatic ? 0 : 1;
        // The CallbackInfoReturnable gets no return value, so a RETURN handler cannot read it as
        // it can in Mixin.
        add(c, new TypeInsnNode(NEW, info), new InsnNode(DUP), new LdcInsnNode(tm.name), new InsnNode(cancellable ? ICONST_1 : ICONST_0),
                new MethodInsnNode(INVOKESPECIAL, info, "<init>", "(Ljava/lang/String;Z)V"), new VarInsnNode(ASTORE, ci));
        if (!isStatic) c.add(new VarInsnNode(ALOAD, 0));
        Type[] args = Type.getArgumentTypes(tm.desc);
        for (int i = 0; i < n; slot += args[i++].getSize()) c.add(new VarInsnNode(args[i].getOpcode(ILOAD), slot));
        int op = isStatic ? INVOKESTATIC : (h.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL : INVOKEVIRTUAL;
        add(c, new VarInsnNode(ALOAD, ci), new MethodInsnNode(op, t.name, h.name, h.desc));
        if (cancellable) {
            LabelNode go = new LabelNode();
            add(c, new VarInsnNode(ALOAD, ci), new MethodInsnNode(INVOKEVIRTUAL, CI, "isCancelled", "()Z"), new JumpInsnNode(IFEQ, go));
            if (ret.getSort() != Type.VOID) {
                add(c, new VarInsnNode(ALOAD, ci), new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;"));
                String box = ret.getSort() < Type.ARRAY ? "java/lang/" + BOX[ret.getSort()] : ret.getInternalName();
                c.add(new TypeInsnNode(CHECKCAST, box));
                if (ret.getSort() < Type.ARRAY) {
                    c.add(new MethodInsnNode(INVOKEVIRTUAL, box, ret.getClassName() + "Value", "()" + ret.getDescriptor()));
                }
            }
            add(c, new InsnNode(ret.getOpcode(IRETURN)), go);
        }
        if (value >= 0) c.add(new VarInsnNode(ret.getOpcode(ILOAD), value));
        return c;
    }

    private void accessors(ClassNode t, ClassNode m) {
        if (!t.interfaces.contains(m.name)) t.interfaces.add(m.name);
        for (MethodNode am : m.methods) {
            AnnotationNode a = annotation(am.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/gen/Accessor;");
            // Only @Accessor gets a body; an @Invoker or other interface method stays
            // unimplemented on the target.
            if (a == null) continue;
            // The field name must come from value; Mixin also infers it from a get, set or is
            // prefix.
            String where = "@Accessor " + m.name + "." + am.name, key = (String) value(a, "value");
            String ref = refmaps.get(m).getOrDefault(key, key);
            String[] nd = parse(ref);
            Type[] args = Type.getArgumentTypes(am.desc);
            Type ret = Type.getReturnType(am.desc), type = args.length == 1 ? args[0] : ret;
            boolean set = args.length == 1;
            FieldNode f = null;
            for (FieldNode o : t.fields) if (o.name.equals(nd[0]) && o.desc.equals(nd[1] != null ? nd[1] : type.getDescriptor())) f = o;
            if (f == null) throw fail(where + ": field " + ref + " not found in " + t.name);
            if (method(t, am.name, am.desc) != null) throw fail(where + ": method " + am.name + am.desc + " already exists in " + t.name);
            boolean isStatic = (f.access & ACC_STATIC) != 0;
            MethodNode g = new MethodNode(ACC_PUBLIC | ACC_SYNTHETIC, am.name, am.desc, null, null);
            if (!isStatic) g.instructions.add(new VarInsnNode(ALOAD, 0));
            if (set) {
                add(g.instructions, new VarInsnNode(type.getOpcode(ILOAD), 1),
                        new FieldInsnNode(isStatic ? PUTSTATIC : PUTFIELD, t.name, f.name, f.desc), new InsnNode(RETURN));
            } else {
                add(g.instructions, new FieldInsnNode(isStatic ? GETSTATIC : GETFIELD, t.name, f.name, f.desc),
                        new InsnNode(type.getOpcode(IRETURN)));
            }
            t.methods.add(g);
        }
    }

    // "Lowner;name(desc)" or "Lowner;name:desc" or "name" -> {name, desc or null}
    private static String[] parse(String ref) {
        String s = ref.startsWith("L") && ref.indexOf(';') > 0 ? ref.substring(ref.indexOf(';') + 1) : ref;
        int i = s.indexOf('(') >= 0 ? s.indexOf('(') : s.indexOf(':');
        return i < 0 ? new String[] {s, null} : new String[] {s.substring(0, i), s.substring(s.charAt(i) == ':' ? i + 1 : i)};
    }

    private static void add(InsnList list, AbstractInsnNode... insns) {
        for (AbstractInsnNode i : insns) list.add(i);
    }

    private static MethodNode method(ClassNode c, String name, String desc) {
        for (MethodNode m : c.methods) if (m.name.equals(name) && m.desc.equals(desc)) return m;
        return null;
    }

    private static AnnotationNode annotation(List<AnnotationNode> list, String desc) {
        if (list != null) for (AnnotationNode a : list) if (a.desc.equals(desc)) return a;
        return null;
    }

    private static Object value(AnnotationNode a, String key) {
        for (int i = 0; a.values != null && i < a.values.size(); i += 2) if (a.values.get(i).equals(key)) return a.values.get(i + 1);
        return null;
    }

    // Computes frames without loading classes: superclass chains are read from class files (interfaces merge to Object).
    private static final class Writer extends ClassWriter {
        private final ClassLoader loader;

        Writer(ClassLoader loader) {
            super(COMPUTE_FRAMES);
            this.loader = loader != null ? loader : ClassLoader.getSystemClassLoader();
        }

        @Override
        protected String getCommonSuperClass(String a, String b) {
            if (info(a)[1] != null || info(b)[1] != null) return "java/lang/Object";
            Set<String> chain = new HashSet<>();
            for (String s = a; s != null; s = info(s)[0]) chain.add(s);
            for (String s = b; s != null; s = info(s)[0]) if (chain.contains(s)) return s;
            return "java/lang/Object";
        }

        private String[] info(String name) { // {superclass or null, non-null if interface}
            return SUPERS.computeIfAbsent(name, k -> {
                if (k.equals("java/lang/Object")) return new String[2];
                try (InputStream in = loader.getResourceAsStream(k + ".class")) {
                    ClassReader r = new ClassReader(in);
                    return new String[] {r.getSuperName(), (r.getAccess() & ACC_INTERFACE) != 0 ? "i" : null};
                } catch (Exception e) {
                    return new String[] {"java/lang/Object", null};
                }
            });
        }
    }
}
