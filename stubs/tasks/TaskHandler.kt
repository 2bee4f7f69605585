// Stand-in for Play services' remote service interface (not served): marks a proxy that queries its service.
package tasks

interface TaskHandler
