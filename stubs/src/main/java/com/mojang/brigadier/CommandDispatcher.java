// Stand-in for brigadier's CommandDispatcher (library class): literal commands by name.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, Command<S>> commands = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command.getCommand());
    }

    public boolean hasCommand(String name) { return commands.containsKey(name); }

    /** Runs "name" (without the slash); an unknown or non-executable command is a syntax error. */
    public int execute(String input, S source) throws CommandSyntaxException {
        String name = input.trim().split(" ", 2)[0];
        Command<S> command = commands.get(name);
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(new CommandContext<>(source));
    }
}
