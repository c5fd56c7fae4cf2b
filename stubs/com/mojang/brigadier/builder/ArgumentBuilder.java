// Stand-in for Brigadier's literal and argument builders: a node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final boolean argument;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public ArgumentBuilder(String name, boolean argument) {
        this.name = name;
        this.argument = argument;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /**
     * Unlike Brigadier, whose builders only build nodes and whose dispatcher prefers a matching
     * literal over arguments, this runs the tree itself and takes the first fitting child in the
     * order added.
     */
    public int run(List<String> words, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (words.isEmpty() && command != null) {
            return command.run(new CommandContext<>(source, arguments));
        }
        for (ArgumentBuilder<S> child : children) {
            if (!words.isEmpty() && (child.argument || child.name.equals(words.get(0))) && child.requirement.test(source)) {
                if (child.argument) {
                    arguments.put(child.name, words.get(0));
                }
                return child.run(words.subList(1, words.size()), source, arguments);
            }
        }
        throw new CommandSyntaxException(() -> "Unknown or incomplete command: " + String.join(" ", words));
    }
}
