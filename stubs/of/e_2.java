// Stand-in for Tink's MonitoringClient.Logger under its R8 name (internal to the served library).
package of;

public interface e_2 {
}
