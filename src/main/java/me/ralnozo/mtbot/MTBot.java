/*
 * Starts the plugin and connects it to Discord. On enable it logs a notice, binds the in-game
 * /mt-bot command, writes the default config if none exists, starts metrics and brings up the bot.
 * startBot reads the token and activity text from the config, builds a JDA client with all six
 * slash-command listeners, and registers the matching slash commands. Each listener sees every
 * slash-command event and acts only when the event name equals its own command, so the names
 * upserted here must stay identical to the strings the listeners compare.
 */
package me.ralnozo.mtbot;

import javax.security.auth.login.LoginException;

import me.ralnozo.mtbot.commands.MTBotCommand;
import me.ralnozo.mtbot.discordcommands.DiscordHelpCommand;
import me.ralnozo.mtbot.discordcommands.DiscordInfoCommand;
import me.ralnozo.mtbot.discordcommands.DiscordResetCommand;
import me.ralnozo.mtbot.discordcommands.DiscordSetFitheidCommand;
import me.ralnozo.mtbot.discordcommands.DiscordSetLevelCommand;
import me.ralnozo.mtbot.discordcommands.DiscordSetPrefixCommand;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.JDABuilder;
import net.dv8tion.jda.api.entities.Activity;
import net.dv8tion.jda.api.interactions.commands.OptionType;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class MTBot extends JavaPlugin {

    // Word gestart als de plugin wordt geactiveerd

    public void onEnable() {
        getLogger().info("Plugin word geactiveerd");
        getLogger().info("Bij fouten contacteer ga naar de discord support server: https://support.example/discord");
        getCommand("mt-bot").setExecutor(new MTBotCommand());
        // Must run before startBot, which reads discord-bot-token and discord-bot-activity from
        // this config.
        saveDefaultConfig();
        int pluginId = 15666;
        Metrics metrics = new Metrics(this, pluginId);
        try {
            startBot();
        } catch (LoginException e) {
            // A login failure is only logged; the plugin stays enabled and the in-game command
            // keeps working while the Discord commands are unavailable.
            Bukkit.getLogger().info("Inloggen op de bot is niet gelukt, heb je de bot token ingevuld?");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    // Word gestart als de plugin word gedeactiveerd
    public void onDisable() {
        getLogger().info("Plugin word gedeactiveerd");
        getLogger().info("Bij fouten contacteer ga naar de discord support server: https://support.example/discord");
    }

    /**
     * build() hands back the client while it is still connecting, and every upsert below is queued
     * asynchronously, so a failed registration is not reported back to onEnable.
     */
    public void startBot() throws LoginException, InterruptedException {

        // Discord bot code begin

        String discordbottoken = this.getConfig().getString("discord-bot-token");
        String activity = this.getConfig().getString("discord-bot-activity");

        // Bot aanzetten

        JDA jda = JDABuilder.createDefault(discordbottoken)


                // Commands registreren

                .addEventListeners(new DiscordInfoCommand(), new DiscordSetLevelCommand(), new DiscordSetPrefixCommand(), new DiscordSetFitheidCommand(), new DiscordResetCommand(), new DiscordHelpCommand())


                // Algemene bot instellingen

                .setActivity(Activity.watching(activity))
                .build();


        // Slashcommands maken

        jda.upsertCommand("info", "Zo verkrijg je de informatie van een speler").addOption(OptionType.STRING, "spelernaam", "De minecraft naam van de speler", true).queue();
        // The option names must match what the listeners read through getOption. Every option is
        // marked required, so Discord will not send the command without it.
        jda.upsertCommand("setlevel", "Zo verander je het level van een speler").addOption(OptionType.STRING, "spelernaam", "De minecraft naam van de speler", true).addOption(OptionType.INTEGER, "level", "Het nieuwe level van de speler", true).queue();
        jda.upsertCommand("setprefix", "Zo verander je de prefix van een speler").addOption(OptionType.STRING, "spelernaam", "De minecraft naam van de speler", true).addOption(OptionType.STRING, "prefix", "De nieuwe prefix van de speler", true).queue();
        jda.upsertCommand("setfitheid", "Zo verander je de fitheid van een speler").addOption(OptionType.STRING, "spelernaam", "De minecraft naam van de speler", true).addOption(OptionType.INTEGER, "fitheid", "De nieuwe fitheid van de speler", true).queue();
        jda.upsertCommand("reset", "Zo reset je een speler").addOption(OptionType.STRING, "spelernaam", "De minecraft naam van de speler", true).queue();
        // /help is registered without options and is the only command here whose listener does no
        // permission check.
        jda.upsertCommand("help", "Het help command").queue();



        // Discord bot code end

    }
}
