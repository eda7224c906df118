package app.download.listeners;

import g.d.e.i;
import g.d.e.q_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;

import r.m.d;

import u.a0;
import u.b0;
import u.c;
import u.c0;
import u.e;
import u.i0.f;
import u.i0.g_2;
import u.i0.s_2;
import u.i0.y;
import u.t_2;
import u.x;

/**
 * Retrieves the Vimeo player configuration.
 */
public interface VimeoService {

    int defaultValue = provideDefault();

    static int provideDefault() {
        return 0;
    }

    @f("video/{id}/config")
    Object getVideoConfig(@s_2("id") int id, d<? super a0<q_2>> cont);

    @g_2
    Object fetchUrl(@y String url, d<? super a0<Void>> cont);

    public static final class VimeoServiceProvider {

        public static final VimeoServiceProvider INSTANCE = new VimeoServiceProvider();
        /**
         * This is built on the first create() call and returned unchanged afterwards.
         */
        public static VimeoService instance;

        public final VimeoService create() {
            if (instance == null) {
                c0.a aVar = new c0.a();

                // The base ends with a slash, so relative paths resolve beneath it. For example,
                // getVideoConfig with id 42 requests video/42/config under this host.
                aVar.b("https://player.vimeo.com/");

                i gson = new i();
                aVar.a(new u.h0.a.a(gson));
                if (aVar.b == null) {
                    throw new IllegalStateException("Base URL required.");
                }

                s.a0 client = new s.a0(new s.a0.b());
                Executor executor = aVar.a.a();
                ArrayList callAdapterFactories = new ArrayList<>(aVar.d);
                x builderPlatform = aVar.a;
                u.i defaultCallAdapter = new u.i(executor);
                callAdapterFactories.addAll(builderPlatform.a
                        ? Arrays.asList(new e.a[]{u.g_2.a, defaultCallAdapter})
                        : Collections.singletonList(defaultCallAdapter));
                // The capacity covers exactly the entries added below. With 1 builder converter
                // and aVar.a.a set, it is 1 + 1 + 1 = 3.
                ArrayList converterFactories = new ArrayList<>(aVar.c.size() + 1 + (aVar.a.a ? 1 : 0));
                converterFactories.add(new c());
                converterFactories.addAll(aVar.c);
                converterFactories.addAll(aVar.a.a ? Collections.singletonList(t_2.a) : Collections.emptyList());
                c0 retrofit = new c0(client, aVar.b, Collections.unmodifiableList(converterFactories),
                        Collections.unmodifiableList(callAdapterFactories), executor, false);

                // Proxy.newProxyInstance can only implement interfaces, so this is checked before
                // anything else.
                if (!VimeoService.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }

                // This walks the interface and all of its superinterfaces breadth-first. Any of
                // them declaring type parameters is rejected.
                ArrayDeque<Class<?>> kClasses = new ArrayDeque<>(1);
                kClasses.add(VimeoService.class);
                while (!kClasses.isEmpty()) {
                    Class<?> kClass = kClasses.removeFirst();
                    if (kClass.getTypeParameters().length != 0) {
                        StringBuilder builder = new StringBuilder("Type parameters are unsupported on ").append(kClass.getName());
                        if (kClass != VimeoService.class) {
                            builder.append(" which is an interface of ").append(VimeoService.class.getName());
                        }
                        throw new IllegalArgumentException(builder.toString());
                    }
                    Collections.addAll(kClasses, kClass.getInterfaces());
                }
                // Every method is checked up front only when retrofit.g is true.
                if (retrofit.g) {
                    x platform = x.c;
                    for (Method method : VimeoService.class.getDeclaredMethods()) {
                        // Static methods are never passed on. Default methods are skipped only
                        // when platform.a is set.
                        if (!platform.a || !method.isDefault()) {
                            if (!Modifier.isStatic(method.getModifiers())) {
                                retrofit.a(method);
                            }
                        }
                    }
                }

                // Every call on the returned proxy goes to the b0 handler built from this retrofit
                // instance and interface.
                instance = (VimeoService) Proxy.newProxyInstance(VimeoService.class.getClassLoader(),
                        new Class<?>[]{VimeoService.class}, new b0(retrofit, VimeoService.class));
            }

            return instance;
        }

    }

}
