// Stand-in for Brigadier's dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public final class CommandDispatcher<S> {
   public final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

   public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

   // A node the source may not use counts as unknown, as in the game
   public int execute(String input, S source) {
      LiteralArgumentBuilder<S> node = root;
      for (String word : input.split(" ")) {
         node = node.children.get(word);
         if (node == null || !node.requirement.test(source)) throw new IllegalArgumentException("Unknown command: " + input);
      }
      if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + input);
      return node.command.run(new CommandContext<>(source));
   }
}
