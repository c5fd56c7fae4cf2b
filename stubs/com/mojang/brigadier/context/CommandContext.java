// Stand-in for Brigadier's CommandContext: the source and parsed arguments of a command being run.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S source, Map<String, Object> arguments) {
    public S getSource() {
        return source;
    }
}
