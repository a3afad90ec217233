package xyz.velbevel.openvpn;

/** Stand-in for the app's OpenVPN module's profile (not in the tree, served by no registry). */
public class VPNModel {
    public String certificateType = "";
    public String username = "";
    public String password = "";
    public String filePath = "";
    public String packageName = "";
    public String fileName = "";
}
