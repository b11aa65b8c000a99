/*
 * Holds the state of one load that the loader and its background task share: the context, a
 * handler bound to the main looper for posting results, a busy flag, the HTTP client built over
 * encrypted SQLite-backed storage, and the response parser. It also turns creative classes into
 * parser instances by reflection. Each creative class names its parser through the wildcard bound
 * of a method's generic return type.
 */
package com.airpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdLoadState {

    @NonNull
    Context context;
    @NonNull
    Handler mainHandler;
    /**
     * AdLoaderBase.load switches this from false to true before it starts the worker thread.
     */
    @NonNull
    AtomicBoolean loading = new AtomicBoolean(false);
    ResponseParser responseParser;
    AdRequestManager httpClient;

    AdLoadState(@NonNull Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        httpClient = new AdRequestManager(new UrlConnectionExecutor(), new EncryptedAdStorage(context, new SqliteByteCache()));
    }

    /**
     * Scans the public methods of a creative class for a return type shaped like Class<? extends
     * X>, with exactly one wildcard argument and one upper bound. It returns the first such bound
     * that is a CreativeParser subtype. It returns null when nothing matches or when reflection
     * throws, for example when the bound is a type variable and the cast to Class fails inside the
     * try.
     */
    @Nullable
    private static Class<? extends CreativeParser> findParserClass(@NonNull Class<? extends AdItem> creativeClass) {
        try {
            for (Method method : creativeClass.getMethods()) {
                Type type = method.getGenericReturnType();
                if (type != null && type instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) type;
                    Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                    if (actualTypeArguments.length == 1 && actualTypeArguments[0] instanceof WildcardType) {
                        WildcardType wildcardType = (WildcardType) actualTypeArguments[0];
                        Type[] upperBounds = wildcardType.getUpperBounds();
                        if (upperBounds.length == 1) {
                            if (CreativeParser.class.isAssignableFrom((Class<?>) upperBounds[0])) {
                                //noinspection unchecked
                                return (Class<? extends CreativeParser>) upperBounds[0];
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * Builds parsers in the same order as the creative classes. It skips any class with no
     * resolvable parser, or whose parser cannot be created through a no-argument constructor. A
     * creative class listed twice gives two separate parser instances.
     */
    static CreativeParser[] createParsers(Class<? extends AdItem>[] parserClasses) {
        ArrayList<CreativeParser> parsers = new ArrayList<>();
        for (Class<? extends AdItem> creativeClass : parserClasses) {
            Class<? extends CreativeParser> parserClass = findParserClass(creativeClass);
            if (parserClass != null) {
                try {
                    CreativeParser parser = parserClass.newInstance();
                    parsers.add(parser);
                } catch (Exception ignored) {}
            }
        }
        return parsers.toArray(new CreativeParser[parsers.size()]);
    }
}
