// Stand-in for Tink's MonitoringClient under its R8 name (internal to the served library).
package xe;

public interface g_2 {
}
