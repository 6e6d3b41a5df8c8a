/*
 * Answers the in-game /mt-bot command with a fixed thank-you, support and download message,
 * whatever the sender, label or arguments.
 */
package me.ralnozo.mtbot.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MTBotCommand implements CommandExecutor {

    // Help command

    @Override
    public boolean onCommand(CommandSender s, Command command, String label, String[] args) {
        s.sendMessage("Hey bedankt dat je MT-Bot gebruikt wij zijn hier heel blij mee!");
        s.sendMessage("Discord: https://support.example/discord");
        s.sendMessage("Download: https://mtbot.example/download");
        // Returning true stops Bukkit from printing the command's usage text.
        return true;
    }
}
