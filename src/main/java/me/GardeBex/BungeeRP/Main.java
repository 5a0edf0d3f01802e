/*
 * Sets up a proxy plugin that, on enable, makes sure two YAML files exist in its data folder. The
 * first time either file is missing, it writes built-in defaults into it; otherwise it loads the
 * file as it stands. The parsed settings and message texts are kept in public static fields so
 * other classes can read them. After the files are handled, five command objects are registered
 * with the proxy's plugin manager, so the fields are assigned before registration unless loading
 * throws.
 */
package me.GardeBex.BungeeRP;

import EN.Alert;
import EN.GlobalMsg;
import EN.ReportEN;
import EN.StaffChatEN;
import EN.StaffChatSCEN;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class Main extends Plugin {
    /**
     * The files and their parsed contents are static and start as null until onEnable assigns
     * them.
     */
    public static File cFile;
    public static File mFile;
    public static Configuration cConfig;
    public static Configuration mConfig;

    @Override
    public void onEnable(){
        try {
            // The folder has to exist first, since createNewFile on a path under a missing folder
            // throws an IOException.
            if(!getDataFolder().exists()) {
                getDataFolder().mkdir();
            }
            cFile = new File(getDataFolder().getPath(), "Config.yml");
            if(!cFile.exists()) {
                // The new file is empty, so loading it gives an empty configuration that the
                // defaults below fill in before it is saved.
                cFile.createNewFile();
                cConfig = ConfigurationProvider.getProvider(YamlConfiguration.class).load(cFile);
                // These toggles are stored as the strings "true", not as YAML booleans.
                cConfig.set("Settings.Enable Report", "true");
                cConfig.set("Settings.Enable Staffchat", "true");
                cConfig.set("Settings.Enable GlobalMsg", "true");
                cConfig.set("Settings.Enable Alert", "true");
                cConfig.set("Settings.Disabled message", "&fThis command is disabled");
                ConfigurationProvider.getProvider(YamlConfiguration.class).save(cConfig, cFile);
            }
            else {
                // An existing file is loaded as it is, and keys missing from it are not added back
                // from the defaults.
                cConfig = ConfigurationProvider.getProvider(YamlConfiguration.class).load(cFile);
            }
            mFile = new File(getDataFolder().getPath(), "Messages.yml");
            if(!mFile.exists()){
                mFile.createNewFile();
                mConfig = ConfigurationProvider.getProvider(YamlConfiguration.class).load(mFile);
                mConfig.set("Report.Prefix", "&cReport &8\u00bb &7");
                mConfig.set("Report.Usage", "Usage \u00bb /Report (Player) (Hacks)");
                mConfig.set("Report.Wich hack", "Specify which hack it is.");
                mConfig.set("Report.Offline Player", "This player is not Online.");
                mConfig.set("Report.Self report", "You can't report yourself.");
                mConfig.set("Report.Successful report", "Your report is successfully sended!");
                // Placeholders such as %server%, %player% and %reported% are saved literally, and
                // filling them in is left to whatever reads this text.
                mConfig.set("Report.Report output", "&8[&7%server%&8] %player% &7Reported &8 %reported% &7for &8: %message%");
                mConfig.set("Report.Permission", "breport.get");

                mConfig.set("Staffchat.Prefix", "&cStaffChat &8\u00bb &7");
                mConfig.set("Staffchat.Chat", "&8[&7%player%&8] &8[&7%server%&8]\u00bb &7%message%");
                mConfig.set("Staffchat.Usage", "Usage \u00bb /Staffchat (Message)");
                mConfig.set("Staffchat.Permission", "bstaffchat.use");
                mConfig.set("Staffchat.NoPermission", "&cYou don't have permissions to do this !");

                mConfig.set("GlobalMsg.Prefix", "&cMSG &8\u00bb &7");
                mConfig.set("GlobalMsg.Usage", "Usage \u00bb /Msg (Player) (Message)");
                mConfig.set("GlobalMsg.Ask message", "What do you want to say to this player ?");
                mConfig.set("GlobalMsg.Offline Player", "This player is not Online.");
                mConfig.set("GlobalMsg.Self Msg", "You can't send messages to your self !");
                mConfig.set("GlobalMsg.Out put Sender", "&8(&7To %to%&8) \u00bb &7 %message%");
                mConfig.set("GlobalMsg.Out put Target", "&8(&7From %player%&8) \u00bb &7 %message%");

                mConfig.set("Alert.Prefix", "&cAlert &8\u00bb &7");
                mConfig.set("Alert.Usage", "Usage \u00bb /BAlert (Message)");
                mConfig.set("Alert.Output", "&e&l| &c&lAlert &e&l| &7%message%");
                mConfig.set("Alert.Permission", "balert.use");
                mConfig.set("Alert.NoPermission", "&cYou don't have permissions to do this !");
                // All message defaults are written in this one save, which happens only on the run
                // that created the file.
                ConfigurationProvider.getProvider(YamlConfiguration.class).save(mConfig, mFile);
            }
            else {
                mConfig = ConfigurationProvider.getProvider(YamlConfiguration.class).load(mFile);
            }
        } catch (IOException e){
            // An IOException is only printed, and execution still goes on to register the
            // commands.
            e.printStackTrace();
        }
        // Each command is registered with this plugin as its owner.
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new ReportEN());
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new StaffChatEN());
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new StaffChatSCEN());
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new GlobalMsg());
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new Alert());
    }
}
